package com.evdenor.manager.iam.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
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
 * The Class PIOMessageInterstitialFragment.
 */
public final class PIOMessageInterstitialFragment extends Fragment implements View.OnClickListener, EvdeNorWebView.EvdeNorWebViewEventListener {

	/** The context */
	private Context mContext;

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
	public PIOMessageInterstitialFragment() {
		// The interstitial is a plain Fragment. finish() only reports the close to the listener.
		PIOLogger.v("PIOMIF init");
	}

	@Override
	public void onApplyWindowInsets(View v, WindowInsetsCompat insets) {
		PIOLogger.d("PIOMIF oAWI " + insets.toString());
	}

	/**
	 * Called when a fragment is first attached to its activity.
	 *
	 * @param activity The activity
	 */
	@Override
	public void onAttach(Context activity) {
		PIOLogger.v("PIOMIF onAttach");
		super.onAttach(activity);

		// When the manager reports the status bar hidden, full-screen flags go on the host
		// activity window, not a window of this fragment.
		Activity fragmentActivity = getActivity();

		if (fragmentActivity != null && PIOInAppMessageManager.getInstance(activity).isStatusBarHidden()) {
			fragmentActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
			fragmentActivity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
			// The cutout mode lets content extend into the display cutout on Android P and above.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
				WindowManager.LayoutParams attributes = fragmentActivity.getWindow().getAttributes();
				attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
				fragmentActivity.getWindow().setAttributes(attributes);
			}
		}

		mContext = activity;
		Bundle extras = this.getArguments();
		PIOLogger.v("PIOMIF extras: " + extras);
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
	 * Creates a view that is rendered interstitial
	 *
	 * @param inflater The inflater
	 * @param container The container
	 * @param savedInstanceState The saved instance state
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		PIOLogger.v("PIOMIF onCreateView");

		// Unlike the fullscreen variant, the WebView fills the whole layout with no margins and
		// keeps its default background.
		RelativeLayout relativelayout = new RelativeLayout(mContext);
		relativelayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT));

		//Creating webview
		mWebView = new EvdeNorWebView(mContext);

		RelativeLayout.LayoutParams modalLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		mWebView.setLayoutParams(modalLayoutParams);

		//register web view listener to communicate with activity
		mWebView.registerEvdeNorWebViewEventListener(this);

		// add close button
		View cancelButton = PIOInAppMessageManager.getInstance(getActivity()).
				getCloseButton(getActivity(), EvdeNorMessageViewType.INTERSTITIAL);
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
		PIOLogger.v("PIOMIF oD");
		Activity fragmentActivity = getActivity();
		if (fragmentActivity != null) {
			// Clears the FLAG_LAYOUT_NO_LIMITS that onAttach may have added to the activity
			// window. Clearing it when it was never added changes nothing.
			fragmentActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
		}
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
		PIOLogger.d("PIOMIF onItemClick " + resource);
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
		PIOLogger.d("PIOMIF onPageLoadFinished " + url);
	}

	/**
	 * Called when the page loading progress changes
	 *
	 * @param progress The page loading progress
	 */
	@Override
	public void onPageLoadProgressChanged(int progress) {
		PIOLogger.d("PIOMIF onPageLoadProgressChanged " + progress);
	}

	/**
	 * Called when the page starts loading
	 *
	 * @param url The page url
	 * @param favicon The favicon
	 */
	@Override
	public void onPageLoadStarted(String url, Bitmap favicon) {
		PIOLogger.d("PIOMIF onPageLoadStarted " + url);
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
		PIOLogger.d("PIOMIF onReceivedError " + errorCode + ", " + desc + ", " + failurl);
		finish();
	}

	/**
	 * Called when the Fragment is visible to the user
	 */
	@Override
	public void onStart() {
		super.onStart();
		PIOLogger.v("PIOMIF oS content: " + mContent);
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
	public void registerOnFragmentInteractionListener(PIOMessageInterstitialFragment.OnFragmentInteractionListener listener) {
		PIOLogger.v("PIOMIF rOFIL");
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
		// Only notifies the listener and does not remove the fragment itself. With no listener
		// registered it does nothing beyond logging.
		PIOLogger.v("PIOMIF finish");
		if (mFragmentInteractionListener != null) {
			mFragmentInteractionListener.onFragmentClosed("PIOMessageInterstitialFragment");
		}

	}
}
