/*
 * Shows a web page inside the app. onCreate sets up the edge-to-edge layout, clears the cookies if
 * asked and enables JavaScript. It then loads the "url" extra with GET or, when a "params" map is
 * given, as a POST whose body getPostData builds from that map.
 */
package es.zentetec.emprego.mobem.activities.webview;

import android.os.Bundle;
import android.webkit.CookieManager;
import android.webkit.WebViewClient;

import es.zentetec.emprego.mobem.activities.BaseActivity;
import es.zentetec.emprego.mobem.databinding.MeActivityWebviewBinding;
import es.zentetec.emprego.mobem.utils.edgeToEdge.EdgeToEdgeHelper;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Opens the "url" extra in a web view. The "params" extra, when present, goes as an url-encoded
 * POST body, and "clearCookies" clears the cookies first.
 */
public class WebViewActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MeActivityWebviewBinding binding = MeActivityWebviewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        EdgeToEdgeHelper.initWindow(getWindow(), true);
        EdgeToEdgeHelper.applyInsets(binding.appBar.getRoot(), binding.appBar.toolbar, binding.contentLayout, true);

        if (getIntent().getBooleanExtra("clearCookies", false)) {
            CookieManager.getInstance().removeAllCookies(null);
        }

        binding.webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this web view instead of handing it
        // to another app.
        binding.webView.setWebViewClient(new WebViewClient());

        String url = getIntent().getStringExtra("url");
        HashMap<String, String> params = (HashMap<String, String>) getIntent().getSerializableExtra("params");
        if (params == null) {
            binding.webView.loadUrl(url);
        } else {
            binding.webView.postUrl(url, getPostData(params));
        }
    }

    /**
     * Joins the params as key=value pairs separated by '&', with each side URL-encoded as UTF-8;
     * the pair order follows the map's iteration. Example: {"a b": "x&y"} gives the body
     * a+b=x%26y, and an empty map gives an empty body.
     */
    private static byte[] getPostData(Map<String, String> params) {
        StringBuilder body = new StringBuilder();
        try {
            for (Map.Entry<String, String> param : params.entrySet()) {
                if (body.length() > 0) {
                    body.append('&');
                }
                body.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=').append(URLEncoder.encode(param.getValue(), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return body.toString().getBytes();
    }
}
