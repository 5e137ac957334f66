/*
 * Sets a new gesture pattern by asking for it twice. The first completed drawing is kept in
 * firstPattern, and its comma-separated indices light up a nine-cell preview grid. The second
 * drawing must equal the first before it is saved in preferences under the user's phone and the
 * activity finishes. A mismatch or an error from the view resets firstPattern and clears the
 * preview, so the user starts over.
 */
package com.dalrotix.and.ui.gesturePwd;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.renterio.library.utils.core.PreferencesUtils;
import com.renterio.library.utils.core.StringUtils;
import com.dalrotix.and.R;
import com.dalrotix.and.databinding.GesturePasswordLayoutBinding;
import com.dalrotix.and.base.BaseActivity;
import com.dalrotix.and.view.GesturePassWordView;

/**
 * 
 * 手势密码设置界面
 */
public class SetGesturePsdActivity extends BaseActivity
{
	private String[] selectedPattern;
	private GestureGridAdapter adapter;
	private GridView gridView;
	private GesturePassWordView gesturePassWordView;
	private GesturePasswordLayoutBinding binding;
	String firstPattern = null;
	private int errorCount = 0;

	@Override
	protected View initBinding()
	{
		binding = DataBindingUtil.setContentView(this, R.layout.set_gesture_password_layout);
		gesturePassWordView = binding.gesturePassWordView;
		gridView = binding.gvCacheView;
		return binding.getRoot();
	}

	private void setupGestureListener()
	{
		gesturePassWordView.invalidate();
		gesturePassWordView.refreshDrawableState();
		gesturePassWordView.requestLayout();
		gesturePassWordView.setDrawingCacheEnabled(true);
		gesturePassWordView.setOnCompleteListener(new GesturePassWordView.OnCompleteListener()
		{

			@Override
			public void onComplete(String mpassWord)
			{
				// The drawing arrives as comma-separated cell indices, so "0,1,2,5" becomes four
				// strings that the adapter parses back to ints to mark cells 0, 1, 2 and 5.
				selectedPattern = (mpassWord.split(","));//按逗号分割成数组
				// firstPattern starts null and is reset to null after every failure, so this
				// branch takes the drawing as the reference to be confirmed.
				if (StringUtils.isEmpty(firstPattern))
				{
					adapter.setSelectedItems(selectedPattern);
					firstPattern = mpassWord;
					binding.gestureHintTv.setText("请再次绘制解锁密码");
					gesturePassWordView.clearPassword();
				}
				else
					if (firstPattern.equals(mpassWord))
					{
						/*两次绘制一致，保存手势密码*/
						PreferencesUtils.putString(mContext, getLoginUser().phone, mpassWord);
						gesturePassWordView.setPassword(mpassWord);
						gesturePassWordView.clearPassword();
						finish();
						overridePendingTransition(R.anim.silent_anim, R.anim.slide_out_to_bottom);
					}
					else
					{ // 两次输入手势密码不一致
						errorCount++;
						// Clearing the reference sends the next drawing back through the
						// first-drawing branch.
						firstPattern = null;
						binding.gestureHintTv.setText("两次绘制不一致，请重新设置手势密码");
						selectedPattern = null;
						adapter.setSelectedItems(selectedPattern);
						gesturePassWordView.clearPassword();
					}

			}

			@Override
			public void onError(String password)
			{
				// selectedPattern is non-null only after a completed drawing that has not since
				// been reset, so the error is reported as a mismatch; otherwise the hint asks for
				// a longer pattern.
				if (selectedPattern != null)
				{
					binding.gestureHintTv.setText("两次绘制不一致，请重新设置手势密码");
				}
				else
					binding.gestureHintTv.setText("至少连接4个点");
				firstPattern = null;
				if (selectedPattern != null)
				{
					selectedPattern = null;
					adapter.setSelectedItems(selectedPattern);
				}
				gesturePassWordView.clearPassword();
			}
		});
	}

	@Override
	protected void initData()
	{
		// The adapter must exist before the listener is attached, because both callbacks call
		// setSelectedItems.
		adapter = new GestureGridAdapter(this);
		gridView.setAdapter(adapter);
		setupGestureListener();
	}

	class GestureGridAdapter extends BaseAdapter
	{
		private LayoutInflater inflater;
		private Context context;
		private String[] selectedItems;

		public GestureGridAdapter(Context context)
		{
			super();
			inflater = LayoutInflater.from(context);
			this.context = context;
			// Starting from an empty array makes getView's loop run zero times, so every cell
			// shows as unselected before any drawing.
			selectedItems = new String[] {};
		}

		public void setSelectedItems(String[] selectedItems)
		{
			// The reset paths pass null, which is mapped to an empty array so that getView never
			// iterates over null.
			if (selectedItems == null)
			{
				this.selectedItems = new String[] {};
			}
			else
			{
				this.selectedItems = selectedItems;
			}

			notifyDataSetChanged();
		}

		@Override
		public int getCount()
		{
			// The grid always has nine cells, at positions 0 to 8.
			return 9;
		}

		@Override
		public Object getItem(int position)
		{
			return position;
		}

		@Override
		public long getItemId(int position)
		{
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			// Because convertView is ignored, every cell is inflated fresh in the unselected
			// state; it switches to selected when any entry parses to its position, and a
			// non-numeric entry would make parseInt throw.
			convertView = inflater.inflate(R.layout.gestrue_grid_item, null);
			ImageView iv = (ImageView) convertView.findViewById(R.id.iv_item);
			iv.setImageResource(R.mipmap.gesture_unselect);
			for (String pos : selectedItems)
			{
				if (position == Integer.parseInt(pos))
					iv.setImageResource(R.mipmap.gesture_select);
			}
			return convertView;
		}
	}
}
