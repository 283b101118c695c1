/*
 * Turns navigation requests into Android intents: opening in-app pages, handing links to the
 * system, opening WebBrowserActivity with optional title and share extras, and dispatching banner
 * items. routeByLink reads the colour query and user id from SessionManager, builds a query
 * suffix, and sends the item to either the web route or ShareHelper's mini-program route. Every
 * web route starts the browser through the caller's BaseActivity, so the result comes back there.
 * The taobao and tmall routes only pass through showDetailPage.
 */
package com.elbevik.baoji.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.elbevik.baoji.AppConstant;
import com.elbevik.baoji.SessionManager;
import com.elbevik.baoji.activity.WebBrowserActivity;
import com.elbevik.baoji.base.BaseActivity;
import com.elbevik.webapi.model.ShaoBannerInfo;

import java.util.HashMap;

public class AppRouteHelper {
    private static final String TAG = "AppRouteHelper";

    private static final String TMALL = "tmall";
    private static final String TAOBAO = "taobao";
    private static final String AUTO = "auto";


    private static void showDetailPage(Activity context, String id, final String type) {
        new HashMap<String, String>();
    }

    public static void routeToTB(Activity context, String id) {
        showDetailPage(context, id, TAOBAO);
    }

    public static void routeToTM(Activity context, String id) {
        showDetailPage(context, id, TMALL);
    }

    /**
     * 京东链接交给系统打开，装有京东时由京东打开
     */
    public static void routeToJD(Context context, String url) {
        try {
            // ACTION_VIEW lets any installed app that claims the url handle it. If none can, the
            // exception is caught and nothing opens.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception ex) {
        }
    }

    /**
     * Starts page with a fresh, empty intent.
     */
    public static void routeTo(Context context, Class<?> page) {
        startSingleTaskIntent(context, page, new Intent());
    }

    /**
     * Keeps the caller's extras and flags; only the target component is replaced.
     */
    public static void routeTo(Context context, Class<?> page, Intent intent) {
        startSingleTaskIntent(context, page, intent);
    }

    /**
     * Any exception, such as a context that is not a BaseActivity, is caught and nothing opens.
     * The result comes back under request code WebBrowserActivity.RESULT_BACK_CODE.
     */
    public static void routeToWeb(Context context, String url, String title) {
        try {
            Intent intent = new Intent(context, WebBrowserActivity.class);
            Uri data = Uri.parse(url);
            intent.setData(data);
            if (!TextUtils.isEmpty(title))
                intent.putExtra(Intent.EXTRA_TITLE, title);
            ((BaseActivity) context).startActivityForResult(intent, WebBrowserActivity.RESULT_BACK_CODE);
        } catch (Exception ex) {
        }
    }

    /**
     * Same as the three-argument routeToWeb, plus four share extras. Null share values are put
     * as-is, and the title is added only when non-empty.
     */
    public static void routeToWeb(Context context, String url, String title, String share_url, String share_title, String share_content, String share_img) {
        try {
            Intent intent = new Intent(context, WebBrowserActivity.class);
            Uri data = Uri.parse(url);
            intent.setData(data);

            intent.putExtra("share_url", share_url);
            intent.putExtra("share_title", share_title);
            intent.putExtra("share_content", share_content);
            intent.putExtra("share_image", share_img);
            if (!TextUtils.isEmpty(title))
                intent.putExtra(Intent.EXTRA_TITLE, title);
            ((BaseActivity) context).startActivityForResult(intent, WebBrowserActivity.RESULT_BACK_CODE);
        } catch (Exception ex) {
        }
    }

    private static void startSingleTaskIntent(Context context, Class<?> page, Intent intent) {
        // setClass overwrites any component already on the passed intent.
        intent.setClass(context, page);
        context.startActivity(intent);
    }

    public static void routeByLink(Context context, ShaoBannerInfo.BannerItem item) {
        // The suffix starts as the session colour query, and the user id is added only when one is
        // set.
        String append = SessionManager.getInstance().getColorQuery();
        if (SessionManager.getInstance().getUserId() != null) {
            append += "&uid=" + SessionManager.getInstance().getUserId();
        }
        switch (item.getLink_type()) {
            case "H5":
            default:
                // every link type other than a mini program opens as a web page
                String shareAppend = append;
                // String.valueOf turns a null share url into the text "null", which has no "?", so
                // the suffix is left unchanged instead of throwing.
                if (String.valueOf(item.getShare_url()).contains("?")) {
                    shareAppend = shareAppend.replace("?", "&");
                }
                // If the link already has a query, each "?" in the suffix becomes "&". For
                // example, link "p?a=1" with suffix "?c=1&uid=7" yields "p?a=1&c=1&uid=7".
                if (item.getLink_url().contains("?")) {
                    append = append.replace("?", "&");
                }
                if (item.isCan_share()) {
                    // The share url gets the same suffix, with the "?" swap decided from
                    // share_url itself.
                    routeToWeb(context, item.getLink_url() + append, item.getName(),
                            item.getShare_url() + shareAppend, item.getShare_title(), item.getShare_content(), item.getShare_img());
                } else {
                    routeToWeb(context, item.getLink_url() + append, item.getName());
                }
                break;
            case "MP":
                // With user id 7 and mp_link "pages/x", the path becomes "pages/x?uid=7". With
                // mp_link "pages/x?k=1" it becomes "pages/x?k=1&uid=7". With no user id nothing is
                // appended.
                String uidQuery = SessionManager.getInstance().getUserId() == null ? ""
                        : "?uid=" + SessionManager.getInstance().getUserId();
                if (item.getMp_link().contains("?")) {
                    uidQuery = uidQuery.replace("?", "&");
                }
                ShareHelper.goOpenMiniProgress(context, item.getMp_id(), item.getMp_link() + uidQuery, AppConstant.MiNI_PROGRAM_TYPE);
                break;
        }
    }
}
