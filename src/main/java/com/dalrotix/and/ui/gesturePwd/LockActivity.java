/*
 * Locks the screen until the user redraws the gesture pattern stored in preferences under the
 * logged-in user's phone. The view's listener, attached in initData, compares each finished
 * drawing with that string. A match finishes the activity with a slide-out animation, while a
 * mismatch or the view's error callback goes to onPasswordError. initData uses the view that
 * initBinding assigns, so initBinding must have run first.
 */
package com.dalrotix.and.ui.gesturePwd;

import android.databinding.DataBindingUtil;
import android.view.View;

import com.renterio.library.utils.core.PreferencesUtils;
import com.dalrotix.and.R;
import com.dalrotix.and.databinding.ActLockLayoutBinding;
import com.dalrotix.and.base.BaseActivity;
import com.dalrotix.and.view.GesturePassWordView;

/**
 * 手势密码锁定界面
 */
public class LockActivity extends BaseActivity
{
	/**
	 * 剩余解锁次数
	 */
	private int remainingAttempts = 5;
	private GesturePassWordView gesturePassWordView;
	private ActLockLayoutBinding lockBinding;

	@Override
	protected View initBinding()
	{
		lockBinding = DataBindingUtil.setContentView(this, R.layout.act_lock_layout);
		gesturePassWordView = lockBinding.gesturePassWordView;
		return lockBinding.getRoot();
	}

	@Override
	protected void initData()
	{
		gesturePassWordView.setOnCompleteListener(new GesturePassWordView.OnCompleteListener()
		{
			@Override
			public void onComplete(String mpassWord)
			{
				if (mpassWord.equals(PreferencesUtils.getString(LockActivity.this, getLoginUser().phone)))
				{
					gesturePassWordView.clearPassword();
					lockBinding.gestureHintText.setText("验证成功");
					finish();
					overridePendingTransition(R.anim.silent_anim, R.anim.slide_out_to_bottom);
				}
				else{
					onPasswordError();
				}
			}
				@Override
				public void onError(String mpassWord)
				{
					onPasswordError();
				}
			});
	}


	/**
	 * 处理密码输入错误
	 */
	private void onPasswordError()
	{
		//剩余解锁次数在2到5之间时扣减一次并显示剩余次数
		if (remainingAttempts < 6 && remainingAttempts > 1)
		{
			// Starting from 5, four errors show 4, 3, 2 and 1 remaining; at 1 the guard fails, so
			// later errors neither decrement nor update the hint, though the drawing is still
			// cleared.
			remainingAttempts--;
			lockBinding.gestureHintText.setText("密码错误，您还可以再输入" + remainingAttempts + "次");
		}
		gesturePassWordView.clearPassword();
	}
}
