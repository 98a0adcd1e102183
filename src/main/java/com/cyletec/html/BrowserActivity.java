package com.cyletec.html;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.pribenex.base.html.SWebComponent;
import com.pribenex.base.html.SWebView;
import com.pribenex.base.html.WebProgress;
import com.pribenex.base.view.activity.BaseAppCompatActivity;

public class BrowserActivity extends BaseAppCompatActivity implements TextWatcher{
    private EditText etUrl;
    private SWebComponent mSWebComponent;
    private WebProgress mProgressBar;
    /**
     * Start page, loaded in onCreate; afterwards it holds the last URL requested or started.
     */
    private String mUrl = "http://www.baidu.com";
    private TextView tvGo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browser);

        mSWebComponent = findViewById(R.id.web_component);
        mSWebComponent.getWebView().setWebViewClient(new SWebViewClient(mSWebComponent.getWebView()));
        mSWebComponent.getWebView().setWebChromeClient(new CustomWebChromeClient(mSWebComponent.getWebView()));

        tvGo = findViewById(R.id.tv_go);
        etUrl = findViewById(R.id.et_url);
        etUrl.addTextChangedListener(this);
        // Returning false lets the editor go on with its default handling of the action after the
        // page load and keyboard hiding.
        etUrl.setOnEditorActionListener((textView, actionId, keyEvent) -> {
            if (actionId == EditorInfo.IME_ACTION_GO) {
                loadUrl();
                InputMethodManager mInputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                mInputMethodManager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);   //强制隐藏键盘

            }
            return false;
        });
        // The text watcher is already attached, so this setText also runs afterTextChanged and
        // colors the go label from the start.
        etUrl.setText(mUrl);
        mSWebComponent.loadUrl(mUrl);

        mProgressBar = findViewById(R.id.web_progress);

        findViewById(R.id.bt_go).setOnClickListener(v -> {
            loadUrl();
        });

    }

    private void loadUrl() {
        String url = etUrl.getText().toString().trim();
        if (TextUtils.isEmpty(url)) {
            return;
        }
        mUrl = url;
        if (!mUrl.startsWith("http") && !mUrl.startsWith("file")) {
            mUrl = "http://" + mUrl;
            etUrl.setText(mUrl);
        }

        mSWebComponent.loadUrl(mUrl);
    }

    @Override
    protected boolean isShouldHideKeyboard(View v, MotionEvent event) {
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Web history is tried first; with none left, the task moves to the back so the activity
        // is kept rather than finished.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mSWebComponent.onBack()) {
                return true;
            }
            moveTaskToBack(true);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public class SWebViewClient extends SWebView.SWebViewClient {

        public SWebViewClient(SWebView webView) {
            super(webView);
        }

        @Override
        public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
            super.onPageStarted(webView, url, bitmap);
            // Runs for every page start, including link clicks, so the field shows the page
            // actually loading; setText also re-colors the go label.
            mUrl = url;
            etUrl.setText(mUrl);
        }
    }

    public class CustomWebChromeClient extends SWebView.SWebChromeClient{
        public CustomWebChromeClient(SWebView sWebView) {
            super(sWebView);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // At 100 the bar is hidden. Below 100 it is shown again if hidden and then updated, so
            // each new load brings it back.
            if (newProgress == 100) {
                mProgressBar.setVisibility(View.INVISIBLE);
            } else {
                if (View.INVISIBLE == mProgressBar.getVisibility()) {
                    mProgressBar.setVisibility(View.VISIBLE);
                }
                mProgressBar.setWebProgress(newProgress);
            }
            super.onProgressChanged(view, newProgress);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Whitespace-only text counts as empty; the colors are ARGB values, blue for input and
        // grey for none.
        if (!TextUtils.isEmpty(s.toString().trim())) {
            tvGo.setTextColor(0xff2257ff);
        } else {
            tvGo.setTextColor(0xffbebebe);
        }
    }
}
