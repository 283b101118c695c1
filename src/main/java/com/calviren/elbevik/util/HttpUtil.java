/*
 * Wraps HttpClient calls for GET, POST, PUT and DELETE in one pattern: each request shows a
 * blocking progress dialog while it runs and dismisses it in onFinish, hands successful JSON
 * bodies to a CallBack, and turns failures into toasts. A 206 reply is treated as an application
 * error, so the callback is skipped. A 401 reply clears stored preferences, logs out of
 * JMessageClient and starts MainActivity. The context passed in is used for dialogs, toasts and
 * navigation, so it must be able to show a dialog, such as an Activity.
 */
package com.calviren.elbevik.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import cn.jpush.im.android.api.JMessageClient;

import com.elbevik.baoji.activity.MainActivity;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HttpUtil {

    /**
     * GET with caller-supplied headers. The callback receives either a JSONObject or a JSONArray
     * as Object, so callers must check or cast; it is never called on failure or on a 206 reply.
     */
    public void GET(String url, RequestParams params, final Context context,Map<String,String> headers, final CallBack callback){

        // Returns at once; results arrive later through the handler methods below.
        HttpClient.get(url, params, headers, new JsonHttpResponseHandler() {

            // Starts as an unshown dialog so that dismiss in onFinish always has a non-null
            // target; onStart swaps in the visible one.
            private ProgressDialog dialog = new ProgressDialog(context);
            @Override
            public void onStart() {
                // Indeterminate and not cancelable, so the user cannot back out of it until
                // onFinish runs.
                dialog = ProgressDialog.show(context,null,"页面加载中，请稍后..",true,false);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                // A 206 carries an error text under the ERROR key, shown as a toast; if the key is
                // absent getString throws, the trace is printed and nothing is shown. Either way
                // the callback does not run.
                if (statusCode == 206) {
                    try {
                        Toast.makeText(context, response.getString("ERROR"), Toast.LENGTH_LONG).show();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    // Any other 2xx object reply, such as 200 or 201, is passed on.
                    callback.onRequestComplete(response);
                }
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
                // Array bodies skip the 206 check and always reach the callback.
                callback.onRequestComplete(response);

            }

            // Only failures whose body parses as a JSON object are handled here; failures whose
            // body arrives as a JSON array or as plain text reach the library's other onFailure
            // variants, which the GET, PUT and DELETE helpers do not override, so those show no
            // toast and trigger no 401 logout.
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                // Status 0 means no HTTP response arrived, such as a connection that could not be
                // made.
                if (statusCode == 0) {
                    Toast.makeText(context, "连接失败，请检查当前网络环境", Toast.LENGTH_LONG).show();
                } else if (statusCode == 401) {
                    SharedPreferencesMgr.clearAll();
                    JMessageClient.logout();
                    Intent intent = new Intent();
                    intent.setClass(context, MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                    Toast.makeText(context, "登录信息过期", Toast.LENGTH_LONG).show();
                    context.startActivity(intent);
                } else {
                    // Any other status, for example 404 or 500, gets one generic message.
                    Toast.makeText(context, "操作失败", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFinish() {
                // Runs after success or failure, so the dialog does not outlive the request.
                dialog.dismiss();;
            }
        });
    }

    /**
     * Same as the GET above but sends no extra headers, passing null to HttpClient.
     */
    public void GET(String url, RequestParams params, final Context context, final CallBack callback) {
        HttpClient.get(url, params, null, new JsonHttpResponseHandler() {
            // Each request builds its own handler, so this dialog belongs to one request;
            // overlapping requests each show and dismiss their own.
            private ProgressDialog dialog = new ProgressDialog(context);

            @Override
            public void onStart() {
                dialog = ProgressDialog.show(context,null,"页面加载中，请稍后..",true,false);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                if (statusCode == 206) {
                    try {
                        Toast.makeText(context, response.getString("ERROR"), Toast.LENGTH_LONG).show();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    callback.onRequestComplete(response);
                }
            }
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
                callback.onRequestComplete(response);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                if (statusCode == 0) {
                    Toast.makeText(context, "连接失败，请检查当前网络环境", Toast.LENGTH_LONG).show();
                } else if (statusCode == 401) {
                    SharedPreferencesMgr.clearAll();
                    JMessageClient.logout();
                    Intent intent = new Intent();
                    intent.setClass(context, MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                    Toast.makeText(context, "登录信息过期", Toast.LENGTH_LONG).show();
                    context.startActivity(intent);
                } else {
                    Toast.makeText(context, "操作失败", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFinish() {
                dialog.dismiss();
            }
        });
    }

    /**
     * POST with headers. Unlike the GET helpers it also overrides the array and plain-text failure
     * variants, so every failure shape gets the same toast and 401 handling.
     */
    public void POST(String url, RequestParams params, final Context context,Map<String,String> headers, final CallBack callback) {
        HttpClient.post(url, params, headers,new JsonHttpResponseHandler() {
            private ProgressDialog dialog = new ProgressDialog(context);

            @Override
            public void onStart() {
                // The same modal dialog appears for every POST, whatever the caller is doing.
                dialog = ProgressDialog.show(context,null,"页面加载中，请稍后..",true,false);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                // Same 206 handling as GET: the ERROR text is shown and the callback is skipped.
                if (statusCode == 206) {
                    try {
                        Toast.makeText(context, response.getString("ERROR"), Toast.LENGTH_LONG).show();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    callback.onRequestComplete(response);
                }
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
                callback.onRequestComplete(response);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                if (statusCode == 0) {
                    Toast.makeText(context, "连接失败，请检查当前网络环境", Toast.LENGTH_LONG).show();
                } else if (statusCode == 401) {
                    // Clears the preferences that Dialog reads the sender uid from, so a later
                    // transfer falls back to the default uid.
                    SharedPreferencesMgr.clearAll();
                    JMessageClient.logout();
                    Intent intent = new Intent();
                    intent.setClass(context, MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                    Toast.makeText(context, "登录信息过期", Toast.LENGTH_LONG).show();
                    context.startActivity(intent);
                } else {
                    Toast.makeText(context, "操作失败", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
                // The superclass default runs first, then the same status mapping as the object
                // variant.
                super.onFailure(statusCode, headers, throwable, errorResponse);
                if (statusCode == 0) {
                    Toast.makeText(context, "连接失败，请检查当前网络环境", Toast.LENGTH_LONG).show();
                } else if (statusCode == 401) {
                    SharedPreferencesMgr.clearAll();
                    JMessageClient.logout();
                    Intent intent = new Intent();
                    intent.setClass(context, MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                    Toast.makeText(context, "登录信息过期", Toast.LENGTH_LONG).show();
                    context.startActivity(intent);
                } else {
                    Toast.makeText(context, "操作失败", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // Plain-text failures, such as an HTML error page, land here and get the same
                // mapping as JSON ones.
                super.onFailure(statusCode, headers, responseString, throwable);
                if (statusCode == 0) {
                    Toast.makeText(context, "连接失败，请检查当前网络环境", Toast.LENGTH_LONG).show();
                } else if (statusCode == 401) {
                    SharedPreferencesMgr.clearAll();
                    JMessageClient.logout();
                    Intent intent = new Intent();
                    intent.setClass(context, MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                    Toast.makeText(context, "登录信息过期", Toast.LENGTH_LONG).show();
                    context.startActivity(intent);
                } else {
                    Toast.makeText(context, "操作失败", Toast.LENGTH_LONG).show();
                }
            }

            // Runs after whichever success or failure callback fired, including the array and text
            // variants overridden above.
            @Override
            public void onFinish() {
                dialog.dismiss();
            }
        });
    }

    /**
     * POST whose 206 toast shows the caller's errMsg instead of reading an ERROR key, so a 206
     * body without that key still produces a message.
     */
    public void POST(String url, RequestParams params, final Context context,Map<String,String> headers,final String errMsg, final CallBack callback) {
        HttpClient.post(url, params,headers, new JsonHttpResponseHandler() {
            private ProgressDialog dialog = new ProgressDialog(context);

            @Override
            public void onStart() {
                dialog = ProgressDialog.show(context,null,"页面加载中，请稍后..",true,false);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                if (statusCode == 206) {
                    Toast.makeText(context,errMsg,Toast.LENGTH_LONG).show();
                } else {
                    callback.onRequestComplete(response);
                }
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
                callback.onRequestComplete(response);
            }

            // Failure handling mirrors the POST above in all three variants; only the 206 branch
            // differs.
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                if (statusCode == 0) {
                    Toast.makeText(context, "连接失败，请检查当前网络环境", Toast.LENGTH_LONG).show();
                } else if (statusCode == 401) {
                    SharedPreferencesMgr.clearAll();
                    JMessageClient.logout();
                    Intent intent = new Intent();
                    intent.setClass(context, MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                    Toast.makeText(context, "登录信息过期", Toast.LENGTH_LONG).show();
                    context.startActivity(intent);
                } else {
                    Toast.makeText(context, "操作失败", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                if (statusCode == 0) {
                    Toast.makeText(context, "连接失败，请检查当前网络环境", Toast.LENGTH_LONG).show();
                } else if (statusCode == 401) {
                    SharedPreferencesMgr.clearAll();
                    JMessageClient.logout();
                    Intent intent = new Intent();
                    intent.setClass(context, MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                    Toast.makeText(context, "登录信息过期", Toast.LENGTH_LONG).show();
                    context.startActivity(intent);
                } else {
                    Toast.makeText(context, "操作失败", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                if (statusCode == 0) {
                    Toast.makeText(context, "连接失败，请检查当前网络环境", Toast.LENGTH_LONG).show();
                } else if (statusCode == 401) {
                    SharedPreferencesMgr.clearAll();
                    JMessageClient.logout();
                    Intent intent = new Intent();
                    intent.setClass(context, MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                    Toast.makeText(context, "登录信息过期", Toast.LENGTH_LONG).show();
                    context.startActivity(intent);
                } else {
                    Toast.makeText(context, "操作失败", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFinish() {
                dialog.dismiss();
            }
        });
    }

    /**
     * PUT without headers. It overrides no JSONArray success handler, so an array reply is not
     * passed to the callback; only object replies are.
     */
    public void PUT(String url, RequestParams params, final Context context, final CallBack callback) {
        // put takes no headers argument, unlike get and post.
        HttpClient.put(url, params, new JsonHttpResponseHandler() {
            private ProgressDialog dialog = new ProgressDialog(context);

            @Override
            public void onStart() {
                dialog = ProgressDialog.show(context,null,"页面加载中，请稍后..",true,false);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                // 206 handling matches GET: the ERROR key text is shown and there is no callback.
                if (statusCode == 206) {
                    try {
                        Toast.makeText(context, response.getString("ERROR"), Toast.LENGTH_LONG).show();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    callback.onRequestComplete(response);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                if (statusCode == 0) {
                    Toast.makeText(context, "连接失败，请检查当前网络环境", Toast.LENGTH_LONG).show();
                } else if (statusCode == 401) {
                    SharedPreferencesMgr.clearAll();
                    JMessageClient.logout();
                    Intent intent = new Intent();
                    intent.setClass(context, MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                    Toast.makeText(context, "登录信息过期", Toast.LENGTH_LONG).show();
                    context.startActivity(intent);
                } else {
                    Toast.makeText(context, "操作失败", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFinish() {
                dialog.dismiss();
            }
        });
    }

    /**
     * DELETE follows the PUT pattern: no headers, only object replies reach the callback, and only
     * object-shaped failures are mapped to toasts.
     */
    public void DELETE(String url, RequestParams params, final Context context, final CallBack callback) {
        HttpClient.delete(url, params, new JsonHttpResponseHandler() {
            private ProgressDialog dialog = new ProgressDialog(context);

            @Override
            public void onStart() {
                dialog = ProgressDialog.show(context,null,"页面加载中，请稍后..",true,false);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                if (statusCode == 206) {
                    try {
                        Toast.makeText(context, response.getString("ERROR"), Toast.LENGTH_LONG).show();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    callback.onRequestComplete(response);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                if (statusCode == 0) {
                    Toast.makeText(context, "连接失败，请检查当前网络环境", Toast.LENGTH_LONG).show();
                } else if (statusCode == 401) {
                    SharedPreferencesMgr.clearAll();
                    JMessageClient.logout();
                    Intent intent = new Intent();
                    intent.setClass(context, MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                    Toast.makeText(context, "登录信息过期", Toast.LENGTH_LONG).show();
                    context.startActivity(intent);
                } else {
                    Toast.makeText(context, "操作失败", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFinish() {
                dialog.dismiss();
            }
        });
    }

    /**
     * Receives the parsed body as Object: a JSONObject, or a JSONArray from the GET and POST
     * helpers; the helpers never call it on failure or on a 206 reply.
     */
    public interface CallBack{
        void onRequestComplete(Object result);
    }
}
