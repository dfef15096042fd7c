package com.evdenor.manager.iam.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.DialogFragment;

import com.evdenor.manager.PIOCommonUtils;
import com.evdenor.manager.PIOInAppMessageManager;
import com.evdenor.manager.PIOLogger;
import com.evdenor.manager.iam.EvdeNorMessageAction;
import com.evdenor.manager.iam.EvdeNorMessageViewType;

import java.net.URL;

/**
 * The Class PIOMessageBannerFragment.
 */
public final class PIOMessageBannerFragment extends DialogFragment
        implements View.OnClickListener, EvdeNorWebView.EvdeNorWebViewEventListener {

	/** The context */
	private Context mContext;

	/** The push io message action. */
	private EvdeNorMessageAction mMessageAction;

	/** The msg view. */
	private EvdeNorWebView mWebView;

	/**
	 * The Interface OnFragmentInteractionListener.
	 */
	public interface OnFragmentInteractionListener {

		/**
		 * On fragment closed.
		 */
		public void onFragmentClosed(String fragmentName);
	}

	/**
	 * The fragment interaction listener.
	 */
	private OnFragmentInteractionListener mFragmentInteractionListener;

	/**
	 * Instantiates a new push io message fragment.
	 */
	public PIOMessageBannerFragment() {
		// The banner is a DialogFragment. Its content comes from the "messageAction" argument read
		// in onAttach, and every close path goes through finish().
		PIOLogger.v("PIOMBF init");
	}


	/**
	 * returns webview and close button as the custom view
	 *
	 * @return the custom view
	 */
	@SuppressLint("ClickableViewAccessibility")
	private View getCustomView() {
		// Builds the dialog content: a WebView filling the layout with the close button above it.
		// It reads mMessageAction, so onAttach must have set it before onCreateDialog runs.
		PIOLogger.v("PIOMBF getCustomView");

		RelativeLayout relativelayout = new RelativeLayout(mContext);
		relativelayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT));

		//Creating webview
		mWebView = new EvdeNorWebView(mContext);

		//Setting the webview onTouch listener
		//if the content length is more than the height, the action being ACTION_MOVE
		//ignoring the scroll action
		mWebView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent motionEvent) {
				// Only ACTION_MOVE is consumed. This blocks scrolling when the page is taller than
				// the banner, while taps still reach the page so links keep working.
				return motionEvent.getAction() == MotionEvent.ACTION_MOVE;
			}
		});

		//to remove the scroll bars
		mWebView.setVerticalScrollBarEnabled(false);
		mWebView.setHorizontalScrollBarEnabled(false);

		RelativeLayout.LayoutParams modalLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);

		mWebView.setLayoutParams(modalLayoutParams);

		//register web view listener to communicate with activity
		mWebView.registerEvdeNorWebViewEventListener(this);

		// add close button
		View cancelButton = PIOInAppMessageManager.getInstance(getActivity()).
				getCloseButton(getActivity(), mMessageAction.getViewType());
		cancelButton.setOnClickListener(this);

		// The close button is added after the WebView so it is drawn on top. Swapping the order
		// would hide it behind the page.
		relativelayout.addView(mWebView);
		relativelayout.addView(cancelButton);

		return relativelayout;
	}

	/**
	 * Sets the banner window position
	 *
	 * @param messageViewType Banner view type
	 */
	private void setPosition(EvdeNorMessageViewType messageViewType) {

		// Runs from onStart, after the dialog has been created. A null window closes the banner
		// instead of showing it unpositioned.
		Window window = this.getDialog().getWindow();
		if (window == null) {
			PIOLogger.v("PIOMBF sP window is null, closing fragment");
			finish();
			return;
		}

		// The window is full width. Its height is the manager's banner height passed through
		// dpToPx.
		window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, PIOCommonUtils.dpToPx(mContext,
				PIOInAppMessageManager.getInstance(mContext).getBannerHeight()));
		// Not touch-modal: touches outside the banner go to the windows behind it, so the host app
		// stays usable while the banner shows.
		window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
		window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

		if (messageViewType == EvdeNorMessageViewType.BANNER_HEADER) {
			window.setGravity(Gravity.TOP);


			// With the status bar hidden, the header draws at the very top of the screen, and into
			// the cutout area on Android P and above.
			if (PIOInAppMessageManager.getInstance(mContext).isStatusBarHidden()) {
				// hide status bar
				window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
					WindowManager.LayoutParams attributes = window.getAttributes();
					attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
				}
				window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
			} else {
				int statusBarHeight;
				// getIdentifier returns 0 when the dimension is not found. In that case no offset
				// is applied and top gravity alone places the banner.
				int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
				if (resourceId > 0) {
					statusBarHeight = getResources().getDimensionPixelSize(resourceId);
					WindowManager.LayoutParams windowParams = window.getAttributes();

					// offset window below the status bar
					windowParams.x = 0;
					// With top gravity, y is measured down from the top edge, so the banner starts
					// just below the status bar.
					windowParams.y = statusBarHeight;
					window.setAttributes(windowParams);
				}
			}
		} else if (messageViewType == EvdeNorMessageViewType.BANNER_FOOTER) {
			window.setGravity(Gravity.BOTTOM);


			// Footers are lifted above the navigation bar only on API 30 and above. On older
			// versions they keep bottom gravity with no offset.
			if (Build.VERSION.SDK_INT >= 30) {
				// for android api 30 and above, offset the window above the navigation bar
				int navigationBarHeight = 0;
				int resourceIdNewAPI = getResources().getIdentifier("navigation_bar_height", "dimen", "android");
				if (resourceIdNewAPI > 0) {
					navigationBarHeight = mContext.getResources().getDimensionPixelSize(resourceIdNewAPI);
					WindowManager.LayoutParams windowParams = window.getAttributes();

					// offset window above the navigation bar
					windowParams.x = 0;
					// With bottom gravity, y is measured up from the bottom edge.
					windowParams.y = navigationBarHeight;
					window.setAttributes(windowParams);
				}
			}
		}

	}

	@Override
	public void onApplyWindowInsets(View v, WindowInsetsCompat insets) {
		PIOLogger.d("PIOMBF onApplyWindowInsets " + insets.toString());
	}

	/**
	 * Called when a fragment is first attached to its activity.
	 *
	 * @param activity The activity
	 */
	@Override
	public void onAttach(Context activity) {
		PIOLogger.v("PIOMBF onAttach");
		super.onAttach(activity);
		mContext = activity;

		Bundle extras = this.getArguments();
		PIOLogger.v("PIOMBF extras: " + extras);
		if (extras != null) {
			// The action supplies the view type, content and URL. getCustomView, setPosition,
			// onStart and finish all read it.
			mMessageAction = extras.getParcelable("messageAction");
		} else {
			//if there are no extras, closing the fragment
			finish();
		}
	}

	/**
	 * Called when a view has been clicked.
	 *
	 * @param v The view that was clicked.
	 */
	@Override
	public void onClick(View v) {
		finish();
	}

	/**
	 * Provide a Dialog instance to be managed by this Fragment.
	 *
	 * @param savedInstanceState The saved instance state
	 */
	@NonNull
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialog = super.onCreateDialog(savedInstanceState);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		if (mMessageAction != null) {
			dialog.setContentView(this.getCustomView());
		}
		// Touches outside never dismiss the banner. Only the close button, a link click, a load
		// error or missing data end it.
		dialog.setCanceledOnTouchOutside(false);
		return dialog;

	}

	/**
	 * Called when the Fragment is no longer in use.
	 */
	@Override
	public void onDestroy() {
		PIOLogger.v("PIOMBF oD");
		PIOCommonUtils.destroyWebView(mWebView);
		mWebView = null;
		super.onDestroy();
	}

	/**
	 * Called when a resource is clicked
	 *
	 * @param resource The resource url that is clicked
	 */
	@Override
	public void onItemClick(String resource) {
		PIOLogger.d("PIOMBF onItemClick " + resource);
		// Any link click inside the banner closes it.
		finish();
	}

	/**
	 * Called when the page is loaded
	 *
	 * @param view The webview
	 * @param url  The page url
	 */
	@Override
	public void onPageLoadFinished(WebView view, String url) {
		PIOLogger.d("PIOMBF onPageLoadFinished " + url);
	}

	/**
	 * Called when the page loading progress changes
	 *
	 * @param progress The page loading progress
	 */
	@Override
	public void onPageLoadProgressChanged(int progress) {
		PIOLogger.d("PIOMBF onPageLoadProgressChanged " + progress);
	}

	/**
	 * Called when the page starts loading
	 *
	 * @param url     The page url
	 * @param favicon The favicon
	 */
	@Override
	public void onPageLoadStarted(String url, Bitmap favicon) {
		PIOLogger.d("PIOMBF onPageLoadStarted " + url);
	}

	/**
	 * Called when the webview receives any network error
	 *
	 * @param errorCode The error code
	 * @param desc      The error description
	 * @param failurl   The url that caused the failure
	 */
	@Override
	public void onReceivedError(int errorCode, String desc, String failurl) {
		PIOLogger.d("PIOMBF onReceivedError " + errorCode + ", " + desc + ", " + failurl);
		// A load error closes the banner rather than leaving an empty strip on screen.
		finish();

	}

	/**
	 * Called when the Fragment is visible to the user
	 */
	@Override
	public void onStart() {
		super.onStart();
		if (mMessageAction == null) {
			return;
		}

		//loading the url
		this.setPosition(mMessageAction.getViewType());
		String content = mMessageAction.getContent();
		URL messageURL = mMessageAction.getUrl();

		PIOLogger.v("PIOMBF oS content: " + content);
		// A URL takes precedence over inline content when both are present. Content is loaded only
		// when non-empty, and with neither the banner closes.
		if (messageURL != null) {
			//if URL is not null, we want to load the html content from the url
			mWebView.loadUrl(messageURL.toString());
		} else if (!TextUtils.isEmpty(content)) {
			//if Content is not empty, load the content as it is
			mWebView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
		} else {
			//we cannot be here - if the url and content both are empty, most likely error
			finish();
		}
	}

	/**
	 * Register on fragment interaction listener.
	 *
	 * @param listener The listener
	 */
	public void registerOnFragmentInteractionListener(PIOMessageBannerFragment.OnFragmentInteractionListener listener) {
		PIOLogger.v("PIOMBF rOFIL");
		// Only one listener is held; registering again replaces the previous one.
		mFragmentInteractionListener = listener;
	}

	/**
	 * Unregister on fragment interaction listener.
	 */
	public void unregisterOnFragmentInteractionListener() {
		mFragmentInteractionListener = null;
	}

	/**
	 * Finish the Fragment
	 */
	private void finish() {
		PIOLogger.v("PIOMBF finish");
		// Dismisses first, then notifies the listener if one is registered. The reported name has
		// the view type appended.
		dismiss();
		if (mFragmentInteractionListener != null) {
			mFragmentInteractionListener.onFragmentClosed("PIOMessageBannerFragment" + (mMessageAction != null ? mMessageAction.getViewType() : null));
		}
	}
}
