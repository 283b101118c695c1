/*
 * Stand-in for the WVJBWebView JavaScript bridge library (not served here). The page side of the
 * bridge is the host's: under Robolectric no page runs. Handlers the app registers are kept by
 * name, and callFromPage() invokes one the way the page would. Calls the app makes to the page
 * (callHandler) are kept in order so that what the page would receive can be read back.
 */
package wendu.webviewjavascriptbridge;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WVJBWebView extends WebView {

    public interface WVJBResponseCallback {
        void onResult(Object data);
    }

    public interface WVJBHandler {
        void handler(Object data, WVJBResponseCallback callback);
    }

    private final Map<String, WVJBHandler> handlers = new HashMap<>();
    private final List<String[]> pageCalls = new ArrayList<>();

    public WVJBWebView(Context context) {
        super(context);
    }

    public WVJBWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void registerHandler(String handlerName, WVJBHandler handler) {
        handlers.put(handlerName, handler);
    }

    public void callHandler(String handlerName, Object data) {
        pageCalls.add(new String[]{handlerName, data == null ? null : data.toString()});
    }

    /** The page calls a registered handler by its name; false when no such handler is registered. */
    public boolean callFromPage(String handlerName, Object data, WVJBResponseCallback callback) {
        WVJBHandler handler = handlers.get(handlerName);
        if (handler == null) {
            return false;
        }
        handler.handler(data, callback);
        return true;
    }

    /** The data of the newest call the app made to the page handler of that name, or null. */
    public String lastPageCall(String handlerName) {
        for (int i = pageCalls.size() - 1; i >= 0; i--) {
            if (pageCalls.get(i)[0].equals(handlerName)) {
                return pageCalls.get(i)[1];
            }
        }
        return null;
    }
}
