/*
 * Builds a themed dialog from dialog_normal_layout. The builder collects the title, message,
 * button texts and listeners, then create() inflates the layout once and shows or hides each part
 * according to what was set. show() calls create(), moves the window up by 40dp, and shows it.
 * Button handlers pass the dialog with BUTTON_POSITIVE or BUTTON_NEGATIVE to the caller's listener
 * and do not dismiss the dialog themselves.
 */
package com.dalrotix.and.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renterio.library.utils.core.ScreenUtils;
import com.dalrotix.and.R;

public class CommonDialog extends Dialog{

	public CommonDialog(Context context, int theme) {
		super(context, theme);
	}

	public static class CommonDialogBuilder{

		private Context context;
		private DialogInterface.OnClickListener positiveListener;
		private DialogInterface.OnClickListener negativeListener;
		private String positiveText;
		private String message;
		private String negativeText;
		private String title;
		private View customView;
		
		public CommonDialogBuilder(Context context) {
			this.context = context;
		}

		public CommonDialogBuilder setMessage(String message) {
			this.message = message;
			return this;
		}

		public CommonDialogBuilder setTitle(String title) {
			this.title = title;
			return this;
		}

		public CommonDialogBuilder setPositiveButton(String positiveText,
				DialogInterface.OnClickListener listener) {
			this.positiveText = positiveText;
			this.positiveListener =listener;
			return this;
		}

		public CommonDialogBuilder setNegativeButton(String negativeText,
				DialogInterface.OnClickListener listener) {
			this.negativeText = negativeText;
			this.negativeListener =listener;
			return this;
		}
		
		public CommonDialog create(){
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			final CommonDialog dialog = new CommonDialog(context, R.style.dialog );
			// The layout is inflated without a parent, so its root takes the MATCH_PARENT by
			// WRAP_CONTENT params given to addContentView.
			View layout = inflater.inflate(R.layout.dialog_normal_layout, null);
			dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			
			// A null or empty title hides the title view instead of showing blank text.
			if(!TextUtils.isEmpty(title)){
				((TextView) layout.findViewById(R.id.title)).setText(title);
			} else {
				((TextView)layout.findViewById(R.id.title)).setVisibility(View.GONE);
			}
			
			// A button stays visible whenever its text is non-null, even if that text is empty;
			// with no listener, the button is shown but no click handler is attached here.
			if (positiveText != null) {
				((Button)layout.findViewById(R.id.positiveButton)).setText(positiveText);
				if (positiveListener != null) {
					((Button)layout.findViewById(R.id.positiveButton)).setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							positiveListener.onClick(dialog,
									DialogInterface.BUTTON_POSITIVE);
						}
					});
				}
			} else {
				// if no confirm button just set the visibility to GONE
				layout.findViewById(R.id.positiveButton).setVisibility(
						View.GONE);
			}
			
			if (negativeText != null) {
				((Button)layout.findViewById(R.id.negativeButton)).setText(negativeText);
				if (negativeListener != null) {
					((Button)layout.findViewById(R.id.negativeButton)).setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							negativeListener.onClick(dialog,
									DialogInterface.BUTTON_NEGATIVE);
						}
					});
				}
			} else {
				// if no cancel button just set the visibility to GONE
				layout.findViewById(R.id.negativeButton).setVisibility(
						View.GONE);
			}
			
			// A message takes precedence: customView replaces the children of the content layout
			// only when message is null.
			if(message != null){
				((TextView)layout.findViewById(R.id.message)).setText(message);
			}else {
				if(customView != null){
					((LinearLayout)layout.findViewById(R.id.content)).removeAllViews();
					((LinearLayout)layout.findViewById(R.id.content)).addView(customView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
				}
			}
			
			dialog.setContentView(layout);
			return dialog;

		}
		
		public void show(){
			CommonDialog dialog = create();
			// params.y is an offset from the window's gravity position, so the converted -40dp
			// moves the dialog up from where it would otherwise sit.
			WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
			params.y= ScreenUtils.dpToPxInt(context, -40f);
			dialog.getWindow().setAttributes(params);
			dialog.show();
		}
		
	}
	

	
}
