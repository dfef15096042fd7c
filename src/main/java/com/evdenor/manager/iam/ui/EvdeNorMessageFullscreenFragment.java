package com.evdenor.manager.iam.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.Fragment;

import com.evdenor.manager.PIOCommonUtils;
import com.evdenor.manager.PIOInAppMessageManager;
import com.evdenor.manager.PIOLogger;
import com.evdenor.manager.iam.EvdeNorMessageViewType;

import java.net.URL;

/**
 * The Class EvdeNorMessageFullscreenFragment.
 */
public final class EvdeNorMessageFullscreenFragment extends Fragment implements View.OnClickListener, EvdeNorWebView.EvdeNorWebViewEventListener {

	/** The mActivity. */
	private Activity mActivity;

	/** The content. */
	private String mContent;

	/** The url. */
	private URL mUrl;

	/** The WebView. */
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
	public EvdeNorMessageFullscreenFragment() {
		// The fullscreen message is a plain Fragment. finish() only reports the close to the
		// listener.
		PIOLogger.v("PIOMFF init");
	}

	@Override
	public void onApplyWindowInsets(View v, WindowInsetsCompat insets) {
		PIOLogger.d("PIOMFF onApplyWindowInsets " + insets.toString());
	}

	/**
	 * Called when a fragment is first attached to its activity.
	 *
	 * @param activity The activity
	 */
	@Override
	public void onAttach(Activity activity) {
		PIOLogger.v("PIOMFF onAttach");
		super.onAttach(activity);
		// mActivity is set here so onCreateView can build views and fetch the close button with
		// it.
		mActivity = activity;
		Bundle extras = this.getArguments();
		PIOLogger.v("PIOMFF extras: " + extras);
		// Arguments carry "content" as a String and "url" as a serialized URL. Either may be
		// absent; onStart decides what to load.
		if (extras != null) {
            mContent = extras.getString("content");
            mUrl = (URL) extras.getSerializable("url");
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
	 * Fullscreen configuration
	 *
	 * @param inflater The inflater
	 * @param container The container
	 * @param savedInstanceState The saved instance state
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		PIOLogger.v("PIOMFF onCreateView");

		RelativeLayout relativelayout = new RelativeLayout(mActivity);
		relativelayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT));

		//Creating webview
		mWebView = new EvdeNorWebView(mActivity);

		RelativeLayout.LayoutParams modalLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		// Insets the page from the layout edges by 12 dp left and right and 20 dp top and bottom,
		// each passed through dpToPx.
		modalLayoutParams.setMargins(PIOCommonUtils.dpToPx(mActivity, 12),
				PIOCommonUtils.dpToPx(mActivity, 20),
				PIOCommonUtils.dpToPx(mActivity, 12),
				PIOCommonUtils.dpToPx(mActivity, 20));
		mWebView.setLayoutParams(modalLayoutParams);

		//Setting background color for Fullscreen
		mWebView.setBackgroundColor(Color.rgb(238, 238, 238));

		//register web view listener to communicate with main activity
		mWebView.registerEvdeNorWebViewEventListener(this);

		// add close button
		View cancelButton = PIOInAppMessageManager.getInstance(mActivity.getApplicationContext()).
				getCloseButton(mActivity, EvdeNorMessageViewType.FULLSCREEN);
		cancelButton.setOnClickListener(this);

		relativelayout.addView(mWebView);
		// Added after the WebView so the close button is drawn on top of the page.
		relativelayout.addView(cancelButton);

		return relativelayout;
	}

	/**
	 * Called when the Fragment is no longer in use.
	 */
	@Override
	public void onDestroy() {
		PIOLogger.v("PIOMFF oD");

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
		PIOLogger.d("PIOMFF onItemClick " + resource);
		// Close button clicks, link clicks and load errors all end in finish().
		finish();
	}

	/**
	 * Called when the page is loaded
	 *
	 * @param view The webview
	 * @param url The page url
	 */
	@Override
	public void onPageLoadFinished(WebView view, String url) {
		PIOLogger.d("MFF onPageLoadFinished " + url);
	}

	/**
	 * Called when the page loading progress changes
	 *
	 * @param progress The page loading progress
	 */
	@Override
	public void onPageLoadProgressChanged(int progress) {
		PIOLogger.d("PIOMFF onPageLoadProgressChanged " + progress);
	}

	/**
	 * Called when the page starts loading
	 *
	 * @param url The page url
	 * @param favicon The favicon
	 */
	@Override
	public void onPageLoadStarted(String url, Bitmap favicon) {
		PIOLogger.d("PIOMFF onPageLoadStarted " + url);
	}

	/**
	 * Called when the webview receives any network error
	 *
	 * @param errorCode The error code
	 * @param desc The error description
	 * @param failurl The url that caused the failure
	 */
	@Override
	public void onReceivedError(int errorCode, String desc, String failurl) {
		PIOLogger.d("PIOMFF onReceivedError " + errorCode + ", " + desc + ", " + failurl);
		finish();
	}


	/**
	 * Called when the Fragment is visible to the user
	 *
	 */
	@Override
	public void onStart() {
		super.onStart();
		PIOLogger.v("PIOMFF oS content: " + mContent);
		// A URL wins over inline content when both are set. With neither, finish() is called.
		if (mUrl != null) {
			//if URL is not null, we want to load the html content from the url
			mWebView.loadUrl(mUrl.toString());
		} else if (!TextUtils.isEmpty(mContent)) {
			//if Content is not empty, load the content as it is
			mWebView.loadDataWithBaseURL(null, mContent, "text/html", "utf-8", null);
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
	public void registerOnFragmentInteractionListener(EvdeNorMessageFullscreenFragment.OnFragmentInteractionListener listener) {
		PIOLogger.v("PIOMFF rOFIL");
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
		PIOLogger.v("PIOMFF finish");
		// Only notifies the listener and does not remove the fragment itself. With no listener
		// registered it does nothing beyond logging.
		if (mFragmentInteractionListener != null) {
			mFragmentInteractionListener.onFragmentClosed("EvdeNorMessageFullscreenFragment");
		}
	}
}
