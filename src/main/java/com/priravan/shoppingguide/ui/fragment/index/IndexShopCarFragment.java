/*
 * Shows a cart page in an embedded WebView inside a lazily loaded tab. inflateView stores the
 * title and WebView in static fields and marks the view prepared. Once the tab is both visible and
 * prepared, lazyLoad posts a delayed message whose handler loads cartUrl. initData wires the two
 * header buttons and the WebView clients, which drive the progress bar and title, clear history on
 * cart pages and hand non-http links to an installed app. The static redirectedToCart flag decides
 * whether the static handleBackKey steps back in the WebView or leaves back to the host.
 */
package com.priravan.shoppingguide.ui.fragment.index;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app12612.R;
import com.priravan.shoppingguide.ui.fragment.base.BaseFragment;
import com.priravan.shoppingguide.util.AppUtil;
import com.priravan.shoppingguide.util.log.LogUtil;
import com.priravan.shoppingguide.util.WebViewUtil;

import im.delight.android.webview.AdvancedWebView;

/**
 * @Package: com.priravan.shoppingguide.ui.fragment.index
 * @Description: 首页购物车
 */
public class IndexShopCarFragment extends BaseFragment implements View.OnClickListener,
        AdvancedWebView.Listener {

    @Bind(R.id.linear_shop_car_top_refresh)
    LinearLayout linearShopCarTopRefresh;
    @Bind(R.id.linear_shop_car_top_load_base)
    LinearLayout linearShopCarTopReload;
    @Bind(R.id.tv_fix)
    TextView tvFix;
    @Bind(R.id.progress_shop_car)
    ProgressBar progressShopCar;

    /**
     * Kept static so the static handleBackKey can reach it. It holds the live view's title, and
     * onDestroyView clears it.
     */
    private static TextView titleText;

    /**
     * Static for the same reason as titleText. handleBackKey needs a live view, or this is null.
     */
    private static AdvancedWebView webView;

    /**
     * Static and rewritable: loadCartUrl stores a scheme-prefixed form back here, so later loads
     * take the plain http branch.
     */
    private static String cartUrl = "http://h5.m.taobao.com/mlapp/cart.html";

    /**
     * True after an intercepted navigation to the base cart path or a press of the reload button.
     * While it is true, handleBackKey leaves back to the host and then resets it.
     */
    private static boolean redirectedToCart = false;
    /**
     * 定义异步消息请求
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {// 通知加载购物车
                loadCartUrl();
            } else if (msg.what == 1) {// 通知刷新界面

            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    protected void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView and isPrepared belong to BaseFragment. Only title and WebView are found by hand
        // here, because the four bound fields come from ButterKnife.
        rootView = inflater.inflate(R.layout.fragment_index_shop_car, container, false);
        titleText = (TextView) rootView.findViewById(R.id.tv_shop_car_top_title);
        webView = (AdvancedWebView) rootView.findViewById(R.id.webview_shop_car);
        // isPrepared is set before lazyLoad so a tab that is already visible loads at once.
        // Otherwise the cart loads on a later lazyLoad call, once isVisibleToUser is true.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    protected void lazyLoad() {
        if (isVisibleToUser && isPrepared) {
            // Clearing the flag limits the load to once per inflated view. Further lazyLoad calls
            // do nothing until inflateView runs again.
            isPrepared = false;
            LogUtil.log("Title", "" + webView.getTitle());
            // The load is posted as message 0 with a 100 ms delay, and onDestroyView removes it if
            // the view ends first.
            handler.sendEmptyMessageDelayed(0, 100);
        }
    }

    @Override
    protected void initData() {
        linearShopCarTopRefresh.setOnClickListener(this);
        linearShopCarTopReload.setOnClickListener(this);
        // Routes AdvancedWebView's listener events to this fragment's Listener methods below.
        webView.setListener(getActivity(), this);// 绑定到当前 Activity

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                String webURL = view.getUrl();
                if (webURL.contains("http://h5.m.taobao.com/mlapp/cart.html") || webURL.contains
                        ("h5.m.taobao.com/awp/base/cart.html") || webURL.contains("h5.m.taobao.com/mlapp/cart.html"))// 当前是购物车页面时清空历史记录
                {
                    // With history cleared on the cart page, canGoBack is false there, so
                    // handleBackKey returns false and the host gets the back press.
                    view.clearHistory();
                }
                progressShopCar.setVisibility(View.GONE);
                titleText.setText(view.getTitle());
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                progressShopCar.setVisibility(View.VISIBLE);
                // Passes the reload layout and tvFix along with the URL and WebView to
                // WebViewUtil.handlePageStarted.
                WebViewUtil.handlePageStarted(getActivity(), url, webView, linearShopCarTopReload, tvFix);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // The flag is recomputed for every intercepted navigation, so any later non-cart
                // link sets it back to false.
                if (url.contains("h5.m.taobao.com/awp/base/cart.html")) {
                    redirectedToCart = true;
                } else {
                    redirectedToCart = false;
                }
                LogUtil.log("url---->?", "" + url);
                // http or https
                if (url.startsWith("http:") || url.startsWith("https:")) {
                    view.loadUrl(url);
                    return false;
                }
                // 启动第三方app
                else {
                    // Any other scheme becomes an ACTION_VIEW intent that starts only when
                    // isAppInstalled accepts its scheme. True is returned in both cases, so the
                    // WebView never tries to load that scheme itself.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    if (isAppInstalled(intent.getScheme()))
                        startActivity(intent);
                    return true;
                }
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // newProgress runs from 0 to 100 and feeds the bar that onPageStarted shows and
                // onPageFinished hides.
                progressShopCar.setProgress(newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Sets the title as soon as it arrives. onPageFinished sets it again from
                // view.getTitle.
                titleText.setText(title);
            }
        });
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // The pending cart load and the WebView end with the view, so no page callback reaches the
        // unbound views and the static fields no longer hold the activity.
        handler.removeCallbacksAndMessages(null);
        webView.destroy();
        webView = null;
        titleText = null;
    }

    /**
     * The AdvancedWebView.Listener callbacks do nothing here. Page state is driven by the
     * WebViewClient and WebChromeClient set in initData.
     */
    @Override
    public void onPageStarted(String url, Bitmap favicon) {

    }

    @Override
    public void onPageFinished(String url) {

    }

    @Override
    public void onPageError(int errorCode, String description, String failingUrl) {

    }

    @Override
    public void onDownloadRequested(String url, String suggestedFilename, String mimeType, long
            contentLength, String contentDisposition, String userAgent) {

    }

    @Override
    public void onExternalPageRequest(String url) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Setting redirectedToCart first makes the next back press go to the host rather than
            // step back in the WebView.
            case R.id.linear_shop_car_top_load_base:
                redirectedToCart = true;
                loadCartUrl();
                webView.clearHistory();
                break;
            case R.id.linear_shop_car_top_refresh:
                // Reloads whatever page is current, which is not always the cart.
                webView.reload();
                break;
            default:
                break;
        }
    }

    /**
     * 加载购物车
     */
    private void loadCartUrl() {
        if (cartUrl != null && !"".equals(cartUrl)) {
            if (cartUrl.startsWith("http://") || cartUrl.startsWith("https://")) {
                webView.loadUrl(cartUrl);
            } else {
                if (cartUrl.startsWith("www.") || cartUrl.startsWith("m.") || cartUrl.startsWith
                        ("h5.")) {
                    cartUrl = "http://" + cartUrl;
                    webView.loadUrl(cartUrl);
                } else {
                    webView.loadUrl(cartUrl);
                }

            }
        }
    }

    /**
     * WebView回退事件
     *
     * @param keyCode 被按下的键
     * @param event
     * @return boolean
     */
    public static boolean handleBackKey(int keyCode, KeyEvent event) {
        boolean isHandle = false;
        // Trace: cart, then an item page, with the flag false: back finds canGoBack true, steps
        // back, copies the title and returns true. With the flag true, it returns false and clears
        // the flag, so a later back press can step back again.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack() && !redirectedToCart) {
            goBackInWebView();
            titleText.setText(webView.getTitle());
            isHandle = true;
        } else {
            redirectedToCart = false;
        }
        return isHandle;
    }

    private static void goBackInWebView() {
        LogUtil.log("true---->?", "" + String.valueOf(redirectedToCart));
        // Checked again because goBackInWebView is also reachable apart from the check in
        // handleBackKey.
        if (webView.canGoBack()) {
            webView.goBack();
        }
    }

    // 检测是否有对应的App
    private boolean isAppInstalled(String uri) {
        boolean installed = false;
        // Only two schemes are recognized, each mapped to one package name checked with
        // AppUtil.isInstalled. Any other scheme yields false.
        if (uri.equals("tmall")) {
            installed = AppUtil.isInstalled("com.tmall.wireless");
        } else if (uri.equals("taobao")) {
            installed = AppUtil.isInstalled("com.taobao.taobao");
        } else {
            installed = false;
        }
        return installed;
    }
}
