/*
 * Stand-in for the app's backends, which cannot be had here: the webapi (WebapiProvider, under
 * /version2/), the node API (NodeapiProvider, at the root), the nest API (NestApiProvider, under
 * /api/) and the old app's backend (HttpUtil, under /backend/). One JDK HTTP server on a loopback
 * port; the data lives in memory, seeded from seed.json beside this file. ROUTES maps each
 * endpoint path to the collection it works on and the operation it does; every answer is computed
 * from the data and the request, in the envelope that the API's interceptor reads.
 * Compiled for the tests and the start only, never into the app.
 */
package com.calviren.elbevik.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

public final class BackendServer {

    /** Which backend a path belongs to; each has its own envelope. */
    enum Api { WEB, NODE, NEST, OLD }

    /** One endpoint: the collection it works on, the operation, and where its payload goes. */
    static final class Route {
        final Api api;
        final String collection;
        final String op;
        /** Dotted path of the payload in the answer; "" merges an object into the top level. */
        String wrap = "data";
        /** Request parameters that select items (list) or name the item (detail, update, delete). */
        String[] keys = {};
        /** Item field that the first key is matched against, when it is named otherwise. */
        String idField;
        /** Search parameter and the item field that must contain its text (list). */
        String[] like = {};
        /** Answered as the bare payload, with no envelope (the JSON array or object the model is). */
        boolean raw;
        /** For a per-customer mark: its kind, the flag parameter and the counter field. */
        String[] mark = {};
        /** Per-customer marks shown in the items: field name, then kind, repeated. */
        String[] shows = {};

        Route(Api api, String collection, String op) {
            this.api = api;
            this.collection = collection;
            this.op = op;
        }

        Route wrap(String wrap) {
            this.wrap = wrap;
            return this;
        }

        Route keys(String... keys) {
            this.keys = keys;
            return this;
        }

        Route id(String idField) {
            this.idField = idField;
            return this;
        }

        Route like(String param, String field) {
            this.like = new String[]{param, field};
            return this;
        }

        Route raw() {
            this.raw = true;
            return this;
        }

        Route mark(String kind, String flag, String counter) {
            this.mark = new String[]{kind, flag, counter};
            return this;
        }

        Route shows(String... fieldsAndKinds) {
            this.shows = fieldsAndKinds;
            return this;
        }
    }

    static final Map<String, Route> ROUTES = new HashMap<>();

    private static Route route(Api api, String path, String collection, String op) {
        Route route = new Route(api, collection, op);
        ROUTES.put(api + " " + path, route);
        return route;
    }

    static {
        // start chain and bridge
        route(Api.NODE, "crash/add", "crashes", "add");
        route(Api.WEB, "customer/profile", "customers", "profile").wrap("");
        route(Api.WEB, "fileupload/uploadimage", "files", "upload").wrap("");
        route(Api.WEB, "account/login", "customers", "login").wrap("");
        // account and user centre
        route(Api.WEB, "account/getcaptchaimage", "customers", "captcha");
        route(Api.WEB, "account/sendchecksms", "customers", "sendSms").wrap("");
        route(Api.WEB, "account/register", "customers", "register").wrap("");
        route(Api.WEB, "account/resetpassword", "customers", "resetPassword").wrap("");
        route(Api.WEB, "account/userbinding", "customers", "bind").wrap("");
        route(Api.WEB, "account/updateuserinfo", "customers", "updateCustomer").wrap("");
        route(Api.WEB, "fileupload/uploaduserlogo", "customers", "uploadLogo").wrap("");
        route(Api.WEB, "globelinfo/checkclientupdate", "versions", "checkVersion").wrap("");
        route(Api.NODE, "user/info/login", "login_info", "first");
        route(Api.NODE, "user/info/home", "home_info", "first");
        route(Api.NODE, "user", "shao_users", "detail").keys("uid");
        route(Api.NODE, "user/init", "shao_users", "initUser");
        // the old app (HttpUtil, under /backend/): "METHOD path", {name} segments become parameters
        route(Api.OLD, "POST customers/login/mobile", "old_customers", "oldLogin");
        route(Api.OLD, "POST customers/login/qq", "old_customers", "oldLogin").keys("openId>qqOpenId");
        route(Api.OLD, "POST customers/login/weibo", "old_customers", "oldLogin").keys("openId>weiboOpenId");
        route(Api.OLD, "POST customers/login/wechat", "old_customers", "oldLogin").keys("openId>wechatOpenId");
        route(Api.OLD, "GET customers/{mobile}/getSmsCode", "old_customers", "oldSms");
        route(Api.OLD, "POST customers", "old_customers", "oldRegister");
        route(Api.OLD, "PUT customers/{mobile}/resetPassword", "old_customers", "oldResetPassword");
        route(Api.OLD, "POST customers/bindAccount", "old_customers", "oldBind");
        route(Api.OLD, "GET customers/{id}", "old_customers", "oldCustomer");
        route(Api.OLD, "PUT customers/{id}", "old_customers", "oldUpdate").keys("id>uid");
        route(Api.OLD, "PUT customers/{id}/msgPushMod", "old_customers", "oldUpdate").keys("id>uid");
        route(Api.OLD, "GET customers/{id}/getMyEarphones", "old_earphones", "list").keys("id>userId");
        route(Api.OLD, "GET baojigbacategorys/{cat}/gbaList", "old_gbas", "list").keys("cat>categoryId");
        route(Api.OLD, "GET myearphones/{id}", "old_earphones", "detail").keys("id>uid");
        route(Api.OLD, "PUT myearphones/{id}", "old_earphones", "oldUpdate").keys("id>uid");
        route(Api.OLD, "DELETE myearphones/{id}", "old_earphones", "delete").keys("id>uid");
        route(Api.OLD, "POST myearphones/creatByUserId/{userId}/{modelId}", "old_earphones", "oldAdd");
        route(Api.OLD, "GET mybaojiplans/{id}", "old_plans", "detail").keys("id>uid");
        route(Api.OLD, "PUT mybaojiplans/{id}", "old_plans", "oldUpdate").keys("id>earphoneId");
        route(Api.OLD, "GET defaultbaojiplans", "old_default_plans", "list");
        route(Api.OLD, "GET sounditemcategorys/{cat}/soundItemList", "old_sounds", "list").keys("cat>categoryId");
        route(Api.OLD, "GET baojistrategycategorys/{cat}/strategyList", "old_strategies", "list").keys("cat>categoryId");
        route(Api.OLD, "GET earphonebrands", "old_brands", "list");
        route(Api.OLD, "GET earphonebrands/{id}/earphoneModels", "old_models", "list").keys("id>brandId");
        route(Api.OLD, "POST earphonemodels/keyword", "old_models", "list").like("keyword", "name");
        route(Api.OLD, "POST earphonemodels", "old_models", "oldAdd");
        route(Api.OLD, "GET globalinfoes/getPayInfo", "old_pay_info", "first");
        route(Api.OLD, "GET globalinfoes/{id}", "old_global_info", "detail").keys("id>uid");
        route(Api.OLD, "POST mygifts/{userId}/getAward", "old_customers", "oldAward");
        route(Api.OLD, "GET earphoneforums/getByModelId/{id}", "old_forums", "detail").keys("id>modelId");
        route(Api.OLD, "PUT customers/{id}/focusForum/{target}", "old_customers", "oldFocus").id("focusedForums");
        route(Api.OLD, "GET customers/{id}/getMyFocusedForums", "old_forums", "oldFocused").id("focusedForums");
        route(Api.OLD, "GET earphoneforums/{id}/getCriticism", "old_forum_criticisms", "oldCriticisms").keys("id>forumId");
        route(Api.OLD, "POST earphonecriticisms/{userId}/{forumId}", "old_forum_criticisms", "oldAdd");
        route(Api.OLD, "POST earphonecriticisms/reply/{userId}/{criticismId}", "old_forum_criticisms", "oldReply");
        route(Api.OLD, "POST earphonecriticisms/dianzan/{userId}/{id}", "old_forum_criticisms", "oldZan").keys("id>uid");
        route(Api.OLD, "GET customers/{userId}/getMyEarphones/{earphoneId}/getMyTucao", "old_tucaos", "oldCriticisms").keys("earphoneId");
        route(Api.OLD, "POST mytucaos/{userId}/{earphoneId}", "old_tucaos", "oldAdd");
        route(Api.OLD, "POST mytucaos/{userId}/{criticismId}/reply", "old_tucaos", "oldReply");
        route(Api.OLD, "POST mytucaos/dianzan/{userId}/{id}", "old_tucaos", "oldZan").keys("id>uid");
        route(Api.OLD, "POST transcredits/{userId}/{targetId}", "old_customers", "oldReward");
        route(Api.OLD, "GET onesongonestorys", "old_stories", "list");
        route(Api.OLD, "GET onesongonestorys/{id}", "old_stories", "detail").keys("id>uid");
        route(Api.OLD, "POST onesongonestorys/dianzan/{userId}/{id}", "old_stories", "oldZan").keys("id>uid");
        route(Api.OLD, "POST customers/{userId}/createOneSongOneStoryReward/{storyId}", "old_customers", "oldReward");
        route(Api.OLD, "GET onesongonestorys/{id}/getCriticism", "old_story_criticisms", "oldCriticisms").keys("id>storyId");
        route(Api.OLD, "POST storycriticisms/creatByStoryId/{storyId}/{userId}", "old_story_criticisms", "oldAdd");
        route(Api.OLD, "POST storycriticisms/reply/{userId}/{criticismId}", "old_story_criticisms", "oldReply");
        route(Api.OLD, "POST storycriticisms/dianzan/{userId}/{id}", "old_story_criticisms", "oldZan").keys("id>uid");
        route(Api.OLD, "GET customers/{id}/getMyMsg", "old_msgs", "list").keys("id>userId");
        route(Api.OLD, "DELETE customers/{id}/deleteMyMsg", "old_msgs", "oldDeleteAll").keys("id>userId");
        route(Api.OLD, "DELETE mymsgs/{id}", "old_msgs", "delete").keys("id>uid");
        route(Api.OLD, "GET customers/{id}/getMyStoryCriticisms", "old_story_criticisms", "oldMine").keys("to>toUserId", "by>userId", "storyid>storyId");
        route(Api.OLD, "GET customers/{id}/getMyEarphonesCriticisms", "old_forum_criticisms", "oldMine").keys("to>toUserId", "by>userId", "forumid>forumId");
        route(Api.OLD, "GET customers/{id}/getCustomersFocusedMe", "old_customers", "oldFans");
        route(Api.OLD, "GET customers/{id}/getMyFocusedCustomers", "old_customers", "oldFocused").id("focusedCustomers");
        route(Api.OLD, "PUT customers/{id}/focusCustomer/{target}", "old_customers", "oldFocus").id("focusedCustomers");
        route(Api.OLD, "GET customers/{id}/getMySecondhandEarphones", "old_secondhand", "list").keys("id>userId");
        route(Api.OLD, "GET secondhandearphones/{id}", "old_secondhand", "detail").keys("id>uid");
        route(Api.OLD, "GET secondhandearphones", "old_secondhand", "oldOnSale").keys("saleState");
        route(Api.OLD, "PUT secondhandearphones/{id}", "old_secondhand", "oldUpdate").keys("id>uid");
        route(Api.OLD, "POST secondhandearphones/creatByUserId/{userId}", "old_secondhand", "oldAdd");
        route(Api.OLD, "POST feedbacks/userCommitFeedback/{userId}", "old_feedbacks", "oldAdd");
        route(Api.OLD, "GET feedbacks/getByUserId/{id}", "old_feedbacks", "list").keys("id>userId");
        route(Api.OLD, "POST pay/{userId}/unifiedOrder", "old_customers", "oldPay");
        route(Api.NODE, "user/update", "shao_users", "update").keys("uid");
        route(Api.NODE, "message/count", "shao_messages", "count").keys("uid", "is_readed");
        route(Api.NODE, "banner/ref", "banners", "list").keys("type", "is_show");
        route(Api.NODE, "setting", "settings", "detail").keys("set_id");
        // burn-in and devices: the node API keeps the burn-in record of each device, the webapi
        // the customer's devices with their burn-in tracks
        route(Api.NODE, "uearphone/listall", "uearphones", "list").keys("uid");
        route(Api.NODE, "baoji", "uearphones", "device").keys("earphone_id");
        route(Api.NODE, "baoji/update", "uearphones", "update").keys("earphone_id");
        route(Api.NODE, "baoji/remove", "uearphones", "delete").keys("earphone_id");
        route(Api.NODE, "baoji/add", "uearphones", "addDevice");
        route(Api.NODE, "baoji/upload", "uearphones", "uploadProgress").keys("earphone_id");
        route(Api.NODE, "baoji/profression/init", "uearphones", "initProfession").keys("earphone_id");
        route(Api.NODE, "baoji/canbaoplan", "uearphones", "canBaoPlan");
        route(Api.NODE, "baoji/priority", "uearphones", "priority");
        route(Api.NODE, "baoji/canaddearphone", "uearphones", "canAddEarphone").keys("uid");
        route(Api.NODE, "brand/listall", "brands", "list").keys("type", "is_show").like("keywords", "name");
        route(Api.NODE, "earphone/listall", "earphone_models", "list").keys("brand_id", "is_show").like("keywords", "name");
        route(Api.WEB, "customer/addearphone", "customer_earphones", "addCustomerEarphone").wrap("");
        route(Api.WEB, "customer/getearphone", "customer_earphones", "detail").keys("earphone_id").id("uid").wrap("");
        route(Api.WEB, "customer/updateearphone", "customer_earphones", "update").keys("earphone_id").id("uid").wrap("");
        route(Api.WEB, "customer/deleteearphone", "customer_earphones", "delete").keys("earphone_id").id("uid").wrap("");
        route(Api.WEB, "musicinformation/list", "music_information", "musicList");
        // HiFi store: home, banners, ranking, categories, packages, artists, albums, songs, search
        route(Api.WEB, "hifimusic/home", "hifi_home", "first").wrap("");
        route(Api.WEB, "globelinfo/banners", "web_banners", "list").keys("banner_type");
        route(Api.WEB, "hifimusic/song_rank", "hifi_song_ranks", "list").keys("type");
        route(Api.WEB, "hifimusic/hifimenu", "hifi_menus", "list").wrap("menus");
        route(Api.WEB, "hifimusic/albumlist", "hifi_albums", "list").keys("id>groups").wrap("album");
        route(Api.WEB, "hifimusic/packlist", "hifi_packs", "list").wrap("packs");
        route(Api.WEB, "hifimusic/artistgroup", "hifi_artist_groups", "list").raw();
        route(Api.WEB, "hifimusic/artistgroupdetail", "hifi_artists", "list").keys("id>group").wrap("list");
        route(Api.WEB, "hifimusic/artistInfo/{id}", "hifi_artists", "detail").keys("id").id("artistId").wrap("");
        route(Api.WEB, "hifimusic/searchproduct", "hifi_search", "list").keys("searchtype>type").like("key", "name").wrap("list");
        route(Api.WEB, "hifimusic/productdetail", "hifi_albums", "detail").keys("id").wrap("");
        route(Api.WEB, "hifimusic/musicdetail/{id}", "hifi_songs", "detail").keys("id").wrap("");
        route(Api.WEB, "hifimusic/createsharekey", "share_keys", "add").id("key").wrap("");
        route(Api.WEB, "hifimusic/checkalreadybuy", "hifi_orders", "check").keys("customer_id", "contentid>music_id").wrap("");
        route(Api.WEB, "hifimusic/albumpurchasehistory", "hifi_orders", "list").keys("customer_id").raw();
        route(Api.WEB, "customer/faveritemusiclist", "favorites", "list").keys("customer_id", "music_type");
        route(Api.WEB, "customer/checkfaveritemusic", "favorites", "check").keys("customer_id", "music_id").wrap("");
        route(Api.WEB, "customer/addfaveritemusic", "favorites", "add").wrap("");
        route(Api.WEB, "customer/removefaveritemusic", "favorites", "deleteAll").keys("customer_id", "idlist>music_id").wrap("");
        route(Api.WEB, "customer/updatedownloadcount", "customers", "downloadCount").wrap("");
        route(Api.WEB, "globelinfo/music_zone", "music_zones", "list");
        route(Api.WEB, "globelinfo/music_zone_detail", "zone_music", "list").keys("zone_id");
        // playlists ("questions") of shared songs, scenes, private messages
        route(Api.WEB, "musicexternal/question_list", "questions", "list").keys("time_hour>hours", "scene_id>scene_ids").like("search_key", "question");
        route(Api.WEB, "musicexternal/my_question_list", "questions", "myQuestions");
        route(Api.WEB, "musicexternal/list", "external_music", "list").keys("music_question_id>question_id");
        route(Api.WEB, "musicexternal/offical_list", "external_music", "list");
        route(Api.WEB, "musicexternal/my_music_list", "external_music", "list").keys("customer_id>create_user_id");
        route(Api.WEB, "musicexternal/my_collect_list", "external_music", "myCollected");
        route(Api.WEB, "musicexternal/get_play_url", "external_music", "detail").keys("id").wrap("");
        route(Api.WEB, "musicexternal/collect", "external_music", "collect").keys("id").wrap("");
        route(Api.WEB, "musicexternal/collect_question", "questions", "collect").keys("id").wrap("");
        route(Api.WEB, "musicexternal/delete_question_detail", "external_music", "delete").keys("question_detail_id").id("id").wrap("");
        route(Api.WEB, "musicexternal/update_question_detail", "external_music", "update").keys("question_detail_id").id("id").wrap("");
        route(Api.WEB, "musicexternal/add", "external_music", "addShared").wrap("");
        route(Api.WEB, "musicexternal/add_question", "questions", "addQuestion").wrap("");
        route(Api.WEB, "musicexternal/update_question", "questions", "updateQuestion").keys("id").wrap("");
        route(Api.WEB, "musicexternal/scene_list", "scenes_ml", "scenes");
        route(Api.WEB, "musicexternal/collect_scene", "scenes_ml", "collect").keys("scene_id>id").wrap("");
        route(Api.WEB, "customerprivatemsg/add_msg", "private_msgs", "add").wrap("");
        // forum posts ("burning") and themes
        route(Api.WEB, "burning/article_list", "articles", "posts").keys("theme_id>theme_ids").like("search_key", "content")
                .shows("is_agree", "article_agree", "is_follow", "article_follow");
        route(Api.WEB, "burning/follow_article_list", "articles", "posts").like("search_key", "content")
                .shows("is_agree", "article_agree", "is_follow", "article_follow");
        route(Api.WEB, "burning/get_article", "articles", "posts").keys("article_id>id")
                .shows("is_agree", "article_agree", "is_follow", "article_follow");
        route(Api.WEB, "burning/follow_article", "articles", "mark").keys("article_id>id").mark("article_follow", "is_follow", "follow_count").wrap("");
        route(Api.WEB, "burning/update_article", "articles", "mark").keys("article_id>id").mark("article_agree", "is_agree", "agree_count").wrap("");
        route(Api.WEB, "burning/delete_article", "articles", "delete").keys("article_id").id("id").wrap("");
        route(Api.WEB, "burning/add_article", "articles", "addArticle").wrap("");
        route(Api.WEB, "burning/add_article_image", "articles", "addImage").keys("article_id").id("id").wrap("");
        route(Api.WEB, "burning/article_statistics", "articles", "articleStats").wrap("");
        route(Api.WEB, "burning/article_reply_list", "article_replies", "posts").keys("article_id").shows("is_agree", "reply_agree");
        route(Api.WEB, "burning/add_article_reply", "article_replies", "addReply").keys("article_id>id").wrap("");
        route(Api.WEB, "burning/update_article_reply", "article_replies", "mark").keys("article_reply_id>id").mark("reply_agree", "is_agree", "agree_count").wrap("");
        route(Api.WEB, "burning/article_theme_list", "themes", "posts").like("search_key", "content").shows("is_follow", "theme_follow");
        route(Api.WEB, "burning/follow_theme_list", "themes", "posts").shows("is_follow", "theme_follow");
        route(Api.WEB, "burning/article_theme_detail", "themes", "posts").keys("article_theme_id>id").shows("is_follow", "theme_follow");
        route(Api.WEB, "burning/follow_theme", "themes", "mark").keys("theme_id>id").mark("theme_follow", "is_follow", "follow_count").wrap("");
        // questions and answers
        route(Api.WEB, "questionsanswers/list", "qa_questions", "posts").like("search_key", "question_content").shows("is_followed", "question_follow");
        route(Api.WEB, "questionsanswers/follow_list", "qa_questions", "posts").shows("is_followed", "question_follow");
        route(Api.WEB, "questionsanswers/add", "qa_questions", "addReply").wrap("");
        route(Api.WEB, "questionsanswers/update", "qa_questions", "update").keys("question_id").id("id").wrap("");
        route(Api.WEB, "questionsanswers/delete", "qa_questions", "delete").keys("question_id").id("id").wrap("");
        route(Api.WEB, "questionsanswers/follow_question", "qa_questions", "mark").keys("question_id>id").mark("question_follow", "is_follow", "follow_count").wrap("");
        route(Api.WEB, "questionsanswers/reply_list", "qa_replies", "posts").keys("question_id").shows("is_agree", "answer_agree");
        route(Api.WEB, "questionsanswers/reply_message_list", "qa_replies", "posts").keys("customer_id>to_customer_id", "is_readed");
        route(Api.WEB, "questionsanswers/add_reply", "qa_replies", "addReply").keys("question_id>id").wrap("");
        route(Api.WEB, "questionsanswers/update_reply", "qa_replies", "updateReply").keys("question_reply_id").id("id")
                .mark("answer_agree", "is_agree", "agree_count").wrap("");
        route(Api.WEB, "questionsanswers/delete_reply", "qa_replies", "delete").keys("question_reply_id").id("id").wrap("");
        route(Api.WEB, "questionsanswers/update_reply_message", "qa_replies", "read").keys("question_reply_id").id("id").wrap("");
        // profiles, follows, private messages, notices
        route(Api.WEB, "musicinformation/user_profile", "customers", "otherProfile").wrap("");
        route(Api.WEB, "customer/follow_update", "customers", "mark").keys("follow_user_id>customer_id").mark("user_follow", "is_add", "fans_count").wrap("");
        route(Api.WEB, "customer/follow_list", "customers", "follows");
        route(Api.WEB, "earphone/user_earphone_list", "customer_earphones", "list").keys("target_user_id>customer_id");
        route(Api.WEB, "earphone/related_customers", "customer_earphones", "relatedCustomers").keys("earphone_model_id");
        route(Api.WEB, "customerprivatemsg/msg_list", "private_msgs", "chat");
        route(Api.WEB, "customerprivatemsg/friends", "private_msgs", "friends");
        route(Api.WEB, "customer/message_list", "notices", "list").keys("customer_id", "message_type");
        route(Api.WEB, "customer/message_detail", "notices", "read").keys("id").wrap("");
        route(Api.NODE, "message/list", "shao_messages", "page").keys("uid");
        route(Api.NODE, "message/read", "shao_messages", "read").keys("msg_id>_id");
        route(Api.NODE, "message/removemany", "shao_messages", "deleteAll").keys("uid");
        // brand news and the follow graph (node)
        route(Api.NODE, "article/list", "news", "page").keys("brand_id", "uid>author_uid", "link_id").like("keywords", "title");
        route(Api.NODE, "article/list/focus", "news", "focusNews");
        route(Api.NODE, "article", "news", "detail").keys("art_id>_id");
        route(Api.NODE, "banner/main", "banners", "list").keys("is_show");
        route(Api.NODE, "brand/listofficial", "news_brands", "page");
        route(Api.NODE, "focus/list/user", "shao_users", "focusUsers");
        route(Api.NODE, "focus/list/fan", "shao_users", "focusUsers");
        route(Api.NODE, "focus/list/recommend", "shao_users", "focusUsers");
        route(Api.NODE, "stats/earphone/rank", "baoji_ranks", "list").keys("type");
        route(Api.NODE, "pk/add", "pks", "addPk");
        // evaluations and rankings (webapi)
        route(Api.WEB, "earphoneeval/eval_list", "evals", "list").keys("brand_id", "tags>tag_ids").like("search_key", "name");
        route(Api.WEB, "earphoneeval/my_eval_list", "my_evals", "list").keys("customer_id");
        route(Api.WEB, "earphoneeval/tag_list", "eval_tags", "list");
        route(Api.WEB, "earphoneeval/get_eval", "evals", "evalDetail").keys("model_id");
        route(Api.WEB, "earphoneeval/add_aval", "my_evals", "addEval").wrap("");
        route(Api.WEB, "globelinfo/earphone_rank", "earphone_ranks", "list").keys("rank_type");
        route(Api.WEB, "earphoneeval/eval_list_bymodel", "my_evals", "list").keys("model_id");
        route(Api.WEB, "earphone/good_news_list", "eval_links", "list").keys("earphone_model_id>model_id");
        route(Api.NODE, "user/list/daren", "darens", "list").keys("type");
        route(Api.NODE, "cate/drawers", "cate_drawers", "list");
        route(Api.NODE, "cate/click", "clicks", "add");
        route(Api.NODE, "drawer/click", "clicks", "add");
        route(Api.NODE, "earphone/countchosen", "chosen", "count").keys("tags");
        route(Api.NODE, "earphone/listchosen", "chosen", "page").keys("tags");
        route(Api.WEB, "globelinfo/earphone_rank_detail", "earphone_ranks", "detail").keys("id");
        route(Api.WEB, "earphoneeval/update_aval", "my_evals", "update").keys("aval_id>id").wrap("");
        route(Api.NODE, "pk/list", "pks", "page").keys("uid");
        route(Api.NODE, "pk/listrank", "pks", "list").keys("pk_type");
        // sleep music
        route(Api.NODE, "scene/listall", "scenes", "list");
        route(Api.NODE, "music/listall", "music", "list").keys("scene_id");
        route(Api.NODE, "music/playcount", "music", "playCount").keys("music_id").id("_id");
        route(Api.NODE, "music/list/download", "music", "downloaded");
        // follows and likes (a like is a follow with ref_id), discussions
        route(Api.NODE, "focus/add", "focuses", "add");
        route(Api.NODE, "focus/remove", "focuses", "deleteAll").keys("uid", "ref_type", "ref_uid", "ref_id");
        route(Api.NODE, "focus/check", "focuses", "check").keys("uid", "ref_type", "ref_uid", "ref_id");
        route(Api.NODE, "focus/count/agree", "focuses", "count").keys("ref_type", "ref_uid", "ref_id");
        route(Api.NODE, "discuss/list", "discussions", "page").keys("ref_type", "ref_id");
        route(Api.NODE, "discuss/add", "discussions", "addDiscuss");
        route(Api.NODE, "discuss", "discussions", "detail").keys("dis_id>_id");
        route(Api.NODE, "discuss/reply/add", "discussions", "addDisReply").keys("dis_id>_id");
        // shop, points, gifts, ads, VIP: points move only through the customer's point total and
        // its records; payment never pays, so orders stay unpaid and VIP stays as the data says
        route(Api.WEB, "customerpoint/pointlist", "point_records", "list").keys("customer_id");
        route(Api.WEB, "customerpoint/addpoint", "point_records", "addPoint").wrap("");
        route(Api.WEB, "customerpoint/deductpoint", "point_records", "deductPoint").wrap("");
        route(Api.WEB, "customerpoint/get_today_info", "checkins", "todayInfo").wrap("");
        route(Api.WEB, "customerpoint/getyouzan_point", "youzan_points", "youzanPoint").wrap("");
        route(Api.WEB, "shop/exchange_youzan_point", "youzan_points", "exchangeYouzan").wrap("");
        route(Api.WEB, "customervirtualaccount/rechargerecord", "recharge_records", "list").keys("customer_id");
        route(Api.WEB, "customer/hifi_orders", "hifi_song_orders", "list").keys("customer_id");
        route(Api.WEB, "customer/orderlist", "customer_orders", "list").keys("customer_id");
        route(Api.WEB, "customer/purchase_orders", "purchase_orders", "list").keys("customer_id");
        route(Api.WEB, "shop/productlist", "point_products", "list");
        route(Api.WEB, "shop/pointexchange", "customer_orders", "pointExchange").wrap("");
        route(Api.WEB, "shop/useticket", "customer_orders", "useTicket").wrap("");
        route(Api.WEB, "shop/useactivitycode", "activity_codes", "activityCode").wrap("");
        route(Api.WEB, "shop/daily_productlist", "daily_products", "list");
        route(Api.WEB, "shop/vicustomerproduct", "vip_products", "list").keys("product_type");
        route(Api.WEB, "shop/prize_product", "prizes", "list").wrap("products");
        route(Api.WEB, "shop/prize_draw", "prize_draws", "prizeDraw").wrap("");
        route(Api.WEB, "payment/alipay", "pay_orders", "pay").wrap("");
        route(Api.WEB, "payment/wxpay", "pay_orders", "pay");
        route(Api.WEB, "globelinfo/baoji_statistics", "baoji_statistics", "baojiStats").wrap("");
        route(Api.WEB, "globelinfo/ad_exposure_news", "ad_awards", "list");
        route(Api.WEB, "globelinfo/ad_exposure_status", "ad_exposures", "adStatus").wrap("");
        route(Api.WEB, "globelinfo/ad_exposure", "ad_exposures", "adExposure").wrap("");
        route(Api.NODE, "product/list", "coop_products", "list").keys("type");
        route(Api.NODE, "cooporder/add", "coop_orders", "addCoopOrder").wrap("");
        route(Api.NODE, "cooporder/setpayinfo", "coop_orders", "coopPayInfo").keys("order_id");
        route(Api.NODE, "user/setpayinfo", "pay_orders", "vipPayInfo");
        route(Api.NODE, "ucoupon/list", "ucoupons", "page").keys("uid");
        route(Api.NODE, "ucoupon/use", "ucoupons", "useCoupon").keys("ucoupon_id>_id").wrap("");
        route(Api.NODE, "user/ucoupon/exchanged", "ucoupons", "exchangedCoupon");
        route(Api.NODE, "gift/list", "gifts", "page").keys("is_show");
        route(Api.NODE, "gift/join", "gifts", "joinGift").keys("gift_id>_id").wrap("");
        route(Api.NODE, "gift/addpoint", "gift_points", "giftPoint").wrap("");
        route(Api.NODE, "ugift/quickrob", "gifts", "robGift").keys("gift_id>_id").wrap("");
        route(Api.NODE, "ugift/list", "ugifts", "userGifts").keys("uid");
        route(Api.NODE, "ugift/dailylist", "ugifts", "userGifts");
        route(Api.NODE, "good/list", "goods", "list").keys("is_show", "type").like("keywords", "title");
        route(Api.NODE, "good", "goods", "detail").keys("good_id");
        route(Api.NODE, "good/click", "goods", "clickGood").keys("good_id").wrap("");
        route(Api.NODE, "jdcoupon/title", "jd_titles", "list");
        route(Api.NODE, "jdcoupon/list", "jd_coupons", "jdCoupons").like("keywords", "skuName");
        route(Api.NODE, "jdcoupon/link", "jd_coupons", "detail").keys("jd_couponId>_id");
        route(Api.NODE, "address/list", "addresses", "page").keys("uid");
        route(Api.NODE, "address/default", "addresses", "defaultAddress").wrap("");
        route(Api.NODE, "address/add", "addresses", "addAddress").wrap("");
        route(Api.NODE, "address/update", "addresses", "updateAddress").keys("address_id>_id").wrap("");
        route(Api.NODE, "address/remove", "addresses", "removeAddress").keys("address_id>_id").wrap("");
        route(Api.NODE, "comment/list", "feedbacks", "feedback").keys("uid");
        route(Api.NODE, "comment/add", "feedbacks", "addFeedback").wrap("");
        // music info, FM: comments of a song are kept by subject (id and type)
        route(Api.WEB, "musicinformation/detail", "music_information", "detail").keys("id").wrap("");
        route(Api.WEB, "musicinformation/suggest_list", "music_information", "suggest");
        route(Api.WEB, "musicinformation/collect_list", "music_information", "collectedInfo");
        route(Api.WEB, "musicinformation/delete", "music_information", "deleteMine").keys("id").wrap("");
        route(Api.WEB, "globelinfo/collected_news_list", "collected_news", "list");
        route(Api.WEB, "globelinfo/front_customer_comment", "customer_comments", "list").keys("subject_id", "subject_type");
        route(Api.WEB, "customer/addcomment", "customer_comments", "addComment").wrap("");
        route(Api.WEB, "musicradio/radio_list", "fm_radios", "list");
        route(Api.WEB, "musicradio/radio_detail", "fm_radios", "detail").keys("id");
        route(Api.WEB, "musicradio/radio_comment_list", "radio_songs", "list").keys("music_radio_id");
        // home cards: the rotating backgrounds and the card grid
        route(Api.WEB, "globelinfo/home_cards", "home_cards", "first").wrap("");
    }

    private static BackendServer sInstance;

    private final Gson gson = new Gson();
    /** The old app's server writes absent values as null (a third-party account's other open ids). */
    private final Gson oldGson = new GsonBuilder().serializeNulls().create();
    private final SecureRandom random = new SecureRandom();
    private final AtomicLong ids = new AtomicLong(100000);
    private final HttpServer server;
    private final String baseUrl;
    private final Map<String, JsonArray> store = new HashMap<>();
    /** session token -> customer_id */
    private final Map<String, String> sessions = new HashMap<>();
    /** mobile number -> last SMS code sent */
    private final Map<String, String> codes = new HashMap<>();
    /** mobile number -> last image captcha shown */
    private final Map<String, String> captchas = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    /** The files that the seed names under /files/. */
    private final java.util.Set<String> seedFiles = new java.util.HashSet<>();
    private final List<String> log = new ArrayList<>();

    private BackendServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
        server.createContext("/", this::handle);
        reset();
        server.start();
    }

    /**
     * The one server of this JVM. It listens on the port of -Delbevik.backend.port (a free port
     * when unset) and points the app's URL settings at itself.
     */
    public static synchronized BackendServer get() {
        if (sInstance == null) {
            try {
                sInstance = new BackendServer(Integer.getInteger("elbevik.backend.port", 0));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("elbevik.webapi.url", sInstance.baseUrl + "/version2/");
            System.setProperty("elbevik.nodeapi.url", sInstance.baseUrl + "/");
            System.setProperty("elbevik.nestapi.url", sInstance.baseUrl + "/api/");
            System.setProperty("elbevik.backend.url", sInstance.baseUrl + "/backend/");
            System.out.println("backend stand-in at " + sInstance.baseUrl);
        }
        return sInstance;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    /** Drops every change and loads seed.json again. */
    public synchronized void reset() {
        store.clear();
        sessions.clear();
        codes.clear();
        captchas.clear();
        files.clear();
        InputStream in = BackendServer.class.getResourceAsStream("seed.json");
        String seedText;
        try {
            seedText = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        // the seed names its files (tracks, images) by their path here, "/files/...": they are
        // handed out at this server's own address, where they are served
        java.util.regex.Matcher named = java.util.regex.Pattern.compile("\"/files/([^\"]+)\"").matcher(seedText);
        while (named.find()) {
            seedFiles.add(named.group(1));
        }
        seedText = seedText.replace("\"/files/", "\"" + baseUrl + "/files/");
        JsonObject seed = new JsonParser().parse(seedText).getAsJsonObject();
        for (Map.Entry<String, JsonElement> entry : seed.entrySet()) {
            store.put(entry.getKey(), entry.getValue().getAsJsonArray());
        }
    }

    public synchronized JsonArray collection(String name) {
        return store.computeIfAbsent(name, k -> new JsonArray());
    }

    /** The lines the stand-in has logged, such as the SMS codes it sent. */
    public synchronized List<String> getLog() {
        return new ArrayList<>(log);
    }

    /** Serves a file (a track, an image) at /files/name and returns its URL. */
    public synchronized String putFile(String name, byte[] data) {
        files.put(name, data);
        return baseUrl + "/files/" + name;
    }


    private synchronized void log(String line) {
        log.add(line);
        System.out.println("[backend] " + line);
    }

    // ---- request handling ----

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        try {
            if (path.startsWith("/files/") && files.containsKey(path.substring(7))) {
                send(exchange, 200, "application/octet-stream", files.get(path.substring(7)));
                return;
            }
            byte[] seedFile = path.startsWith("/files/") && seedFiles.contains(path.substring(7)) ? seedFile(path.substring(7)) : null;
            if (seedFile != null) {
                send(exchange, 200, seedFile[0] == 'R' ? "audio/wav" : "image/png", seedFile);
                return;
            }
            Api api;
            String name;
            if (path.startsWith("/version2/")) {
                api = Api.WEB;
                name = path.substring(10);
            } else if (path.startsWith("/api/")) {
                api = Api.NEST;
                name = path.substring(5);
            } else if (path.startsWith("/backend/")) {
                api = Api.OLD;
                name = path.substring(9).replaceAll("^/+", "");
            } else {
                api = Api.NODE;
                name = path.substring(1);
            }
            Map<String, String> pathParams = new HashMap<>();
            Route route = api == Api.OLD ? oldRoute(exchange.getRequestMethod(), name, pathParams) : ROUTES.get(api + " " + name);
            String pathId = null;
            if (route == null && name.contains("/")) {
                // a path like hifimusic/musicdetail/42: the last segment is the id parameter
                pathId = name.substring(name.lastIndexOf('/') + 1);
                route = ROUTES.get(api + " " + name.substring(0, name.lastIndexOf('/')) + "/{id}");
            }
            if (route != null && route.op.equals("captcha")) {
                Request request = new Request(exchange);
                String code;
                synchronized (this) {
                    code = captcha(request.get("mobile_no"));
                }
                send(exchange, 200, "image/svg+xml", ("<svg xmlns=\"http://www.w3.org/2000/svg\" width=\"120\" height=\"40\">"
                        + "<text x=\"10\" y=\"30\" font-size=\"28\">" + code + "</text></svg>").getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (route == null) {
                send(exchange, 404, "text/plain", ("no such endpoint: " + path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            Request request = new Request(exchange);
            if (pathId != null) {
                request.params.put("id", pathId);
            }
            if (api == Api.OLD) {
                oldRequest(exchange, request, pathParams);
            }
            JsonElement payload;
            synchronized (this) {
                payload = operate(route, request);
            }
            answer(exchange, route, payload, "");
        } catch (Failure failure) {
            fail(exchange, apiOf(path), failure);
        } catch (RuntimeException e) {
            e.printStackTrace();
            fail(exchange, apiOf(path), new Failure(e.toString()));
        }
    }

    /**
     * The old app's route for a method and path: the exact "METHOD path", else the template whose
     * {name} segments take the path's values (into params), the one with the most fixed segments.
     */
    private static Route oldRoute(String method, String name, Map<String, String> params) {
        Route exact = ROUTES.get(Api.OLD + " " + method + " " + name);
        if (exact != null) {
            return exact;
        }
        String[] segments = name.split("/");
        Route best = null;
        int bestFixed = -1;
        for (Map.Entry<String, Route> entry : ROUTES.entrySet()) {
            String prefix = Api.OLD + " " + method + " ";
            if (!entry.getKey().startsWith(prefix)) {
                continue;
            }
            String[] template = entry.getKey().substring(prefix.length()).split("/");
            if (template.length != segments.length) {
                continue;
            }
            Map<String, String> found = new HashMap<>();
            int fixed = 0;
            boolean match = true;
            for (int i = 0; i < template.length && match; i++) {
                if (template[i].startsWith("{") && template[i].endsWith("}")) {
                    found.put(template[i].substring(1, template[i].length() - 1), segments[i]);
                } else if (template[i].equals(segments[i])) {
                    fixed++;
                } else {
                    match = false;
                }
            }
            if (match && fixed > bestFixed) {
                best = entry.getValue();
                bestFixed = fixed;
                params.clear();
                params.putAll(found);
            }
        }
        return best;
    }

    /**
     * The old app sends JSON bodies (loopj's JSON streamer) and some values (page, code) as
     * headers; they become parameters, and so do the path's {name} segments (kept apart in "path.").
     */
    private static void oldRequest(HttpExchange exchange, Request request, Map<String, String> pathParams) {
        if (request.body != null && request.body.trim().startsWith("{")) {
            request.params.clear();
            request.params.putAll(queryOf(exchange));
            {
                for (Map.Entry<String, JsonElement> field : new JsonParser().parse(request.body).getAsJsonObject().entrySet()) {
                    request.params.put(field.getKey(), field.getValue().isJsonPrimitive()
                            ? field.getValue().getAsString() : field.getValue().toString());
                }
            }
        }
        for (String header : new String[]{"page", "code"}) {
            String value = exchange.getRequestHeaders().getFirst(header);
            if (value != null && !request.params.containsKey(header)) {
                request.params.put(header, value);
            }
        }
        for (Map.Entry<String, String> param : pathParams.entrySet()) {
            request.params.put(param.getKey(), param.getValue());
            request.params.put("path." + param.getKey(), param.getValue());
        }
    }

    private static Map<String, String> queryOf(HttpExchange exchange) {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null && !raw.isEmpty()) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                query.put(Request.decode(eq < 0 ? pair : pair.substring(0, eq)), Request.decode(eq < 0 ? "" : pair.substring(eq + 1)));
            }
        }
        return query;
    }

    private static Api apiOf(String path) {
        return path.startsWith("/version2/") ? Api.WEB : path.startsWith("/api/") ? Api.NEST
                : path.startsWith("/backend/") ? Api.OLD : Api.NODE;
    }

    /** An answer that the API reports as an error. */
    static final class Failure extends RuntimeException {
        final boolean unauthorized;

        Failure(String message) {
            this(message, false);
        }

        Failure(String message, boolean unauthorized) {
            super(message);
            this.unauthorized = unauthorized;
        }
    }

    private JsonElement operate(Route route, Request request) {
        switch (route.op) {
            case "list":
                return list(route, request);
            case "detail":
                return find(route, request);
            case "add":
                return add(route, request);
            case "update":
                return update(route, request);
            case "delete":
                collection(route.collection).remove(find(route, request));
                return new JsonObject();
            case "login":
                return login(request);
            case "profile":
                return withoutPassword(customer(request));
            case "upload":
                return upload(request);
            case "uploadLogo":
                return uploadLogo(request);
            case "first":
                if (collection(route.collection).size() == 0) {
                    throw new Failure("没有数据");
                }
                return collection(route.collection).get(0);
            case "count":
                JsonObject count = new JsonObject();
                count.addProperty("count", listAll(route, request).size());
                if (count.get("count").getAsInt() == 0) {
                    count.addProperty("reason", "没有符合条件的耳机");
                }
                return count;
            case "initUser":
                return initUser(request);
            case "sendSms":
                return sendSms(request);
            case "register":
                return register(request);
            case "resetPassword":
                return resetPassword(request);
            case "bind":
                return bind(request);
            case "updateCustomer":
                return updateCustomer(request);
            case "checkVersion":
                return checkVersion(request);
            case "addDevice":
                return addDevice(request);
            case "device":
                return unlock(find(route, request));
            case "uploadProgress":
                return unlock(uploadProgress(route, request));
            case "initProfession":
                return initProfession(route, request);
            case "canBaoPlan":
                return canBaoPlan(request);
            case "priority":
                return priority(request);
            case "canAddEarphone":
                return canAddEarphone(route, request);
            case "addCustomerEarphone":
                return addCustomerEarphone(request);
            case "deleteAll":
                for (JsonElement element : listAll(route, request)) {
                    collection(route.collection).remove(element);
                }
                return new JsonObject();
            case "check":
                JsonObject check = new JsonObject();
                boolean found = listAll(route, request).size() > 0;
                check.addProperty("is_focused", found);
                check.addProperty("result", found);
                check.addProperty("iscollected", found ? 1 : 0);
                return check;
            case "downloadCount":
                JsonObject downloader = customer(request);
                downloader.addProperty("left_download_count", Math.max(0, downloader.get("left_download_count").getAsInt() - 1));
                return new JsonObject();
            case "page":
                return page(route, request);
            case "addDiscuss":
                return addDiscuss(route, request);
            case "addDisReply":
                return addDisReply(route, request);
            case "posts":
                return posts(route, request);
            case "mark":
                return mark(route, request);
            case "evalDetail":
                return evalOf(request.get("model_id"));
            case "relatedCustomers":
                // who uses the model: the owners of its earphones, each once
                JsonArray owners = new JsonArray();
                for (JsonElement element : listAll(route, request)) {
                    JsonObject person = customerById(text(element.getAsJsonObject(), "customer_id"));
                    JsonObject owner = new JsonObject();
                    owner.addProperty("uid", Integer.parseInt(text(person, "customer_id")));
                    for (String field : new String[]{"image_url", "nick_name", "signature_info"}) {
                        owner.add(field, person.get(field));
                    }
                    if (!owners.contains(owner)) {
                        owners.add(owner);
                    }
                }
                return slice(owners, request);
            case "oldOnSale":
                // the market: the listings still on sale
                request.params.put("saleState", "1");
                return list(route, request);
            case "updateReply":
                // an answer's new text, or the customer's agreeing (is_agree 1) or not with it
                return request.get("is_agree") != null ? mark(route, request) : update(route, request);
            case "addArticle":
                return addArticle(route, request);
            case "addImage":
                JsonObject post = find(route, request);
                if (request.fileData == null) {
                    throw new Failure("没有上传文件");
                }
                String image = putFile(UUID.randomUUID() + extension(request.fileName), request.fileData);
                post.getAsJsonArray("images").add(image);
                JsonObject uploaded = new JsonObject();
                uploaded.addProperty("url", image);
                return uploaded;
            case "articleStats":
                JsonObject stats = new JsonObject();
                int total = 0;
                for (JsonElement element : collection(route.collection)) {
                    total += String.valueOf(request.get("customer_id")).equals(text(element.getAsJsonObject(), "created_user_id")) ? 1 : 0;
                }
                stats.addProperty("total_record_count", total);
                stats.addProperty("today_record_count", 0);
                stats.addProperty("yestoday_record_count", 0);
                return stats;
            case "addReply":
                return addReply(route, request);
            case "focusNews":
                JsonArray focused = new JsonArray();
                for (JsonElement element : collection(route.collection)) {
                    if (followsUser(request.get("uid"), text(element.getAsJsonObject(), "author_uid"))) {
                        focused.add(element);
                    }
                }
                return pageOf(focused, request);
            case "addEval":
                JsonObject author = customerById(request.get("customer_id"));
                JsonObject evaluated = evalOf(request.get("model_id"));
                JsonObject eval = add(route, request);
                eval.add("name", evaluated.get("name"));
                eval.add("image_url", evaluated.get("image_url"));
                eval.add("nick_name", author.get("nick_name"));
                eval.add("user_avatar", author.get("image_url"));
                return new JsonObject();
            case "addPk":
                JsonObject pk = new JsonObject();
                pk.addProperty("_id", "pk" + ids.incrementAndGet());
                pk.addProperty("uid", request.get("uid"));
                pk.addProperty("pk_type", "normal");
                pk.addProperty("hot_count", 0);
                JsonArray models = new JsonParser().parse(String.valueOf(request.get("models"))).getAsJsonArray();
                StringBuilder modelIds = new StringBuilder();
                for (JsonElement model : models) {
                    modelIds.append(modelIds.length() > 0 ? "," : "").append(text(model.getAsJsonObject(), "model_id"));
                }
                pk.add("models", models);
                pk.addProperty("modelIds", modelIds.toString());
                collection(route.collection).add(pk);
                return pk;
            case "focusUsers":
                return focusUsers(route, request);
            case "otherProfile":
                return otherProfile(request);
            case "follows":
                return follows(request);
            case "chat":
                return chat(route, request);
            case "friends":
                return friends(route, request);
            case "read":
                JsonObject read = find(route, request);
                if (read.has("is_readed") && read.get("is_readed").getAsJsonPrimitive().isBoolean()) {
                    read.addProperty("is_readed", true);
                } else {
                    read.addProperty("is_readed", 1);
                }
                return new JsonObject();
            case "myQuestions":
                return myQuestions(route, request);
            case "myCollected":
                JsonArray collected = new JsonArray();
                for (JsonElement element : collection(route.collection)) {
                    if (collectedBy(request.get("customer_id"), "music", text(element.getAsJsonObject(), "id"))) {
                        collected.add(element);
                    }
                }
                return slice(collected, request);
            case "collect":
                return collect(route, request);
            case "addShared":
                return addShared(route, request);
            case "addQuestion":
            case "updateQuestion":
                return saveQuestion(route, request);
            case "scenes":
                JsonArray scenes = new JsonArray();
                for (JsonElement element : collection(route.collection)) {
                    JsonObject scene = element.getAsJsonObject().deepCopy();
                    scene.addProperty("is_collected", collectedBy(request.get("customer_id"), "scene", text(scene, "id")) ? 1 : 0);
                    if (!"1".equals(request.get("is_collected")) || scene.get("is_collected").getAsInt() == 1) {
                        scenes.add(scene);
                    }
                }
                return scenes;
            case "playCount":
                JsonObject played = find(route, request);
                played.addProperty("play_count", played.get("play_count").getAsInt() + 1);
                return played;
            case "downloaded":
                return downloaded(route, request);
            case "addPoint":
                return addPoint(request);
            case "deductPoint":
                JsonObject payer = customerById(request.get("customer_id"));
                int deducted = request.getInt(0, "point_value");
                if (deducted <= 0) {
                    throw new Failure("积分数值不正确");
                }
                if (payer.get("point_totalvalue").getAsInt() < deducted) {
                    throw new Failure("积分不足，需要" + deducted + "积分");
                }
                addPoints(payer, -deducted, request.get("title") != null ? request.get("title") : "扣除积分", 2);
                return message("message", "已扣除" + deducted + "积分");
            case "todayInfo":
                return todayInfo(request);
            case "youzanPoint":
                JsonObject youzan = new JsonObject();
                youzan.add("point", youzanAccount(text(customer(request), "customer_id")).get("point"));
                return youzan;
            case "exchangeYouzan":
                return exchangeYouzan(request);
            case "pointExchange":
                return pointExchange(route, request);
            case "useTicket":
                return useTicket(route, request);
            case "activityCode":
                return activityCode(route, request);
            case "prizeDraw":
                return prizeDraw(route, request);
            case "pay":
                return pay(route, request);
            case "coopPayInfo":
                // cooporder/setpayinfo: only a paid order may be set; nothing pays here
                JsonObject coopOrder = find(route, request);
                if (number(coopOrder, "is_payed") != 1) {
                    throw new Failure("订单未支付");
                }
                return message("msg", "支付成功");
            case "vipPayInfo":
                // user/setpayinfo: VIP would open only for a paid order, and no order is paid here
                customerById(request.get("uid"));
                throw new Failure("订单未支付，VIP未开通");
            case "baojiStats":
                return baojiStats(route);
            case "adStatus":
                return adCounts(adDay(route, text(customer(request), "customer_id")));
            case "adExposure":
                return adExposure(route, request);
            case "addCoopOrder":
                return addCoopOrder(route, request);
            case "useCoupon":
                JsonObject coupon = find(route, request);
                if (coupon.get("is_used").getAsBoolean()) {
                    throw new Failure("该优惠券已使用");
                }
                if (text(coupon, "expiredAt").compareTo(now()) < 0) {
                    throw new Failure("该优惠券已过期");
                }
                coupon.addProperty("is_used", true);
                return message("msg", "优惠券已使用");
            case "exchangedCoupon":
                return exchangedCoupon(route, request);
            case "joinGift":
                return joinGift(route, request);
            case "robGift":
                return robGift(route, request);
            case "giftPoint":
                for (JsonElement element : collection(route.collection)) {
                    JsonObject claim = element.getAsJsonObject();
                    if (String.valueOf(request.get("uid")).equals(text(claim, "uid")) && today().equals(text(claim, "date"))) {
                        throw new Failure("今天已经领取过了");
                    }
                }
                JsonObject claim = new JsonObject();
                claim.addProperty("uid", text(customerById(request.get("uid")), "customer_id"));
                claim.addProperty("date", today());
                collection(route.collection).add(claim);
                return message("msg", "领取成功");
            case "userGifts":
                // a customer's gifts (is_send=1 the ones sent to him), or all sent gifts
                JsonArray gifts = new JsonArray();
                boolean sent = !"0".equals(request.get("is_send"));
                for (JsonElement element : listAll(route, request)) {
                    if (element.getAsJsonObject().get("is_send").getAsBoolean() == sent) {
                        gifts.add(element);
                    }
                }
                return pageOf(gifts, request);
            case "clickGood":
                JsonObject good = find(route, request);
                String clicker = text(customerById(request.get("uid")), "customer_id");
                JsonArray clicks = good.getAsJsonArray("user_click");
                if (clicks.contains(new com.google.gson.JsonPrimitive(clicker))) {
                    throw new Failure("已经点赞，不支持重复点赞哦～");
                }
                clicks.add(clicker);
                good.addProperty("click_count", String.valueOf(number(good, "click_count") + 1));
                return message("msg", "点赞成功");
            case "jdCoupons":
                return jdCoupons(route, request);
            case "defaultAddress":
                JsonObject chosen = null;
                for (JsonElement element : collection(route.collection)) {
                    JsonObject address = element.getAsJsonObject();
                    if (String.valueOf(request.get("uid")).equals(text(address, "uid"))
                            && (chosen == null || address.get("is_default").getAsBoolean())) {
                        chosen = address;
                    }
                }
                JsonObject defaultAddress = new JsonObject();
                if (chosen != null) {
                    defaultAddress.add("data", chosen);
                }
                return defaultAddress;
            case "addAddress":
            case "updateAddress":
                return saveAddress(route, request);
            case "removeAddress":
                JsonObject removed = find(route, request);
                collection(route.collection).remove(removed);
                if (removed.get("is_default").getAsBoolean()) {
                    for (JsonElement element : collection(route.collection)) {
                        if (text(removed, "uid").equals(text(element.getAsJsonObject(), "uid"))) {
                            element.getAsJsonObject().addProperty("is_default", true);
                            break;
                        }
                    }
                }
                return message("msg", "删除成功");
            case "feedback":
                JsonObject feedback = page(route, request);
                feedback.add("info", collection("feedback_info").get(0).getAsJsonObject().get("info"));
                return feedback;
            case "addFeedback":
                return addFeedback(route, request);
            case "suggest":
                // the editors' picks: the items that carry a tag
                JsonArray suggested = new JsonArray();
                for (JsonElement element : collection(route.collection)) {
                    String tag = text(element.getAsJsonObject(), "tag");
                    if (tag != null && !tag.isEmpty()) {
                        suggested.add(element);
                    }
                }
                return slice(suggested, request);
            case "musicList":
                // the items of any of the types asked for, e.g. "0,3"; a customer's own list
                // (is_all_follows sent) has only the customer's items, or with is_all_follows=1
                // those of whom the customer follows, and other_customer_id that customer's
                String types = "," + request.get("information_type") + ",";
                String listOwner = request.get("other_customer_id") != null ? request.get("other_customer_id")
                        : request.get("is_all_follows") != null ? request.get("customer_id") : null;
                boolean ofFollowed = request.get("other_customer_id") == null && "1".equals(request.get("is_all_follows"));
                JsonArray ofTypes = new JsonArray();
                for (JsonElement element : collection(route.collection)) {
                    String creator = text(element.getAsJsonObject(), "create_user_id");
                    if (listOwner != null && !(ofFollowed ? collectedBy(listOwner, "user_follow", creator) : listOwner.equals(creator))) {
                        continue;
                    }
                    if (request.get("information_type") == null || types.contains("," + text(element.getAsJsonObject(), "information_type") + ",")) {
                        ofTypes.add(element);
                    }
                }
                return slice(ofTypes, request);
            case "collectedInfo":
                JsonArray collectedInfo = new JsonArray();
                for (JsonElement element : collection(route.collection)) {
                    if (collectedBy(request.get("customer_id"), "information", text(element.getAsJsonObject(), "id"))) {
                        collectedInfo.add(element);
                    }
                }
                return slice(collectedInfo, request);
            case "deleteMine":
                JsonObject owner = customer(request);
                JsonObject mine = find(route, request);
                if (!text(owner, "customer_id").equals(text(mine, "create_user_id"))) {
                    throw new Failure("只能删除自己发布的内容");
                }
                collection(route.collection).remove(mine);
                return message("message", "删除成功");
            case "addComment":
                return addComment(route, request);
            case "oldLogin":
                return oldLogin(route, request);
            case "oldSms":
                return oldSms(request);
            case "oldRegister":
                return oldRegister(request);
            case "oldResetPassword":
                return oldResetPassword(request);
            case "oldBind":
                return oldBind(request);
            case "oldUpdate":
                return oldUpdate(route, request);
            case "oldCustomer":
                return oldCustomerShown(oldCustomer(request.get("id")));
            case "oldAdd":
                return oldAdd(route, request);
            case "oldReply":
                return oldReply(route, request);
            case "oldZan":
                return oldZan(route, request);
            case "oldFocus":
                return oldFocus(route, request);
            case "oldFocused":
                return oldFocused(route, request);
            case "oldMine":
                // type "mine" asks for the comments I wrote; otherwise for the replies to me
                request.params.put("mine".equals(request.get("type")) ? "by" : "to", request.get("id"));
                return list(route, request);
            case "oldFans":
                return oldFans(request);
            case "oldCriticisms":
                return oldCriticisms(route, request);
            case "oldDeleteAll":
                for (JsonElement element : listAll(route, request)) {
                    collection(route.collection).remove(element);
                }
                return message("MSG", "删除成功");
            case "oldAward":
                return oldAward(request);
            case "oldReward":
                return oldReward(request);
            case "oldPay":
                oldCustomer(request.get("userId"));
                throw new Failure("支付暂不可用，未完成支付");
            default:
                throw new IllegalStateException("unknown operation " + route.op);
        }
    }

    /** The items that the request's keys and search select. */
    private JsonArray listAll(Route route, Request request) {
        JsonArray items = new JsonArray();
        for (JsonElement element : collection(route.collection)) {
            JsonObject item = element.getAsJsonObject();
            boolean match = true;
            for (String key : route.keys) {
                // "param>field" matches a request parameter against an item field of another name
                String[] names = key.split(">");
                String wanted = request.get(names[0]);
                String field = names[names.length - 1];
                JsonElement value = item.get(field);
                // several wanted values, as a JSON array or joined by '|', must all be there
                String[] parts = wanted == null ? new String[0] : wanted.startsWith("[")
                        ? gson.fromJson(wanted, String[].class) : wanted.split("\\|");
                for (String part : parts) {
                    boolean inList = value != null && value.isJsonArray() && value.getAsJsonArray().contains(new com.google.gson.JsonPrimitive(part));
                    // a flag stored as true/false is asked for as 1/0 as well
                    boolean flag = value != null && value.isJsonPrimitive() && value.getAsJsonPrimitive().isBoolean()
                            && value.getAsBoolean() == ("1".equals(part) || "true".equals(part));
                    if (!part.isEmpty() && !part.equals(text(item, field)) && !inList && !flag) {
                        match = false;
                    }
                }
            }
            String min = request.get("price_min");
            String max = request.get("price_max");
            if (item.has("price") && (min != null && item.get("price").getAsDouble() < Double.parseDouble(min)
                    || max != null && item.get("price").getAsDouble() > Double.parseDouble(max))) {
                match = false;
            }
            if (route.like.length > 0 && request.get(route.like[0]) != null
                    && !String.valueOf(text(item, route.like[1])).contains(request.get(route.like[0]))) {
                match = false;
            }
            if (match) {
                items.add(item);
            }
        }
        return items;
    }

    /** One page of the selected items. Every caller counts its pages from 0, the first page. */
    private JsonArray list(Route route, Request request) {
        JsonArray items = listAll(route, request);
        int size = request.getInt(20, "pagesize", "page_size", "pageSize");
        int page = request.getInt(0, "page", "pageindex", "page_index", "pageIndex");
        JsonArray pageItems = new JsonArray();
        for (int i = Math.max(page, 0) * size; i < items.size() && pageItems.size() < size; i++) {
            pageItems.add(items.get(i));
        }
        return pageItems;
    }

    private JsonObject find(Route route, Request request) {
        String[] names = route.keys[0].split(">");
        String field = route.idField != null ? route.idField : names[names.length - 1];
        String wanted = request.get(names[0]);
        for (JsonElement element : collection(route.collection)) {
            if (wanted != null && wanted.equals(text(element.getAsJsonObject(), field))) {
                return element.getAsJsonObject();
            }
        }
        throw new Failure("没有找到数据");
    }

    private JsonObject add(Route route, Request request) {
        JsonObject item = new JsonObject();
        for (Map.Entry<String, String> param : request.params.entrySet()) {
            item.addProperty(param.getKey(), param.getValue());
        }
        item.addProperty(route.idField != null ? route.idField : "id", String.valueOf(ids.incrementAndGet()));
        item.addProperty("created_at", System.currentTimeMillis());
        item.addProperty("created_time", now());
        collection(route.collection).add(item);
        return item;
    }

    private JsonObject update(Route route, Request request) {
        JsonObject item = find(route, request);
        for (Map.Entry<String, String> param : request.params.entrySet()) {
            item.addProperty(param.getKey(), param.getValue());
        }
        return item;
    }

    /** Signs in with mobile number and password (or a third-party id) and hands out a session. */
    private JsonObject login(Request request) {
        JsonObject found = null;
        String mobile = request.get("mobile_no");
        for (JsonElement element : collection("customers")) {
            JsonObject customer = element.getAsJsonObject();
            if (mobile != null && !mobile.isEmpty()) {
                if (mobile.equals(text(customer, "mobile_no"))) {
                    if (!String.valueOf(request.get("password")).equals(text(customer, "password"))) {
                        throw new Failure("密码错误");
                    }
                    found = customer;
                }
            } else {
                for (String openId : new String[]{"qq_open_id", "wechat_open_id", "weibo_open_id"}) {
                    String value = request.get(openId);
                    if (value != null && !value.isEmpty() && value.equals(text(customer, openId))) {
                        found = customer;
                    }
                }
            }
        }
        if (found == null) {
            throw new Failure("账号不存在");
        }
        String session = UUID.randomUUID().toString();
        sessions.put(session, text(found, "customer_id"));
        JsonObject answer = withoutPassword(found);
        answer.addProperty("session_id", session);
        return answer;
    }

    /** The signed-in customer of the request's customer_id and session_id. */
    JsonObject customer(Request request) {
        String customerId = request.get("customer_id");
        if (customerId == null || !customerId.equals(sessions.get(request.get("session_id")))) {
            throw new Failure("登录已过期，请重新登录", true);
        }
        for (JsonElement element : collection("customers")) {
            if (customerId.equals(text(element.getAsJsonObject(), "customer_id"))) {
                return element.getAsJsonObject();
            }
        }
        throw new Failure("账号不存在");
    }

    private static JsonObject withoutPassword(JsonObject customer) {
        JsonObject copy = customer.deepCopy();
        copy.remove("password");
        return copy;
    }

    /** A new 4-digit image captcha for a mobile number; it goes to the log, where it can be read. */
    private String captcha(String mobile) {
        String code = String.format("%04d", random.nextInt(10000));
        captchas.put(mobile, code);
        log("captcha for " + mobile + ": " + code);
        return code;
    }

    private JsonObject findCustomer(String field, String value) {
        for (JsonElement element : collection("customers")) {
            if (value != null && value.equals(text(element.getAsJsonObject(), field))) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * Checks the image captcha, then sends a new 6-digit SMS code to the mobile number: it goes to
     * the log, where it can be read. Type 2 registers (the number must be new), 1 resets a
     * password (the number must be known), 0 binds.
     */
    private JsonObject sendSms(Request request) {
        String mobile = request.get("mobile_no");
        if (mobile == null || mobile.length() != 11) {
            throw new Failure("请输入正确的手机号");
        }
        String captcha = captchas.get(mobile);
        if (captcha == null || !captcha.equals(request.get("checkcode"))) {
            throw new Failure("图形验证码错误");
        }
        captchas.remove(mobile);
        int type = request.getInt(0, "type");
        if (type == 2 && findCustomer("mobile_no", mobile) != null) {
            throw new Failure("该手机号已注册");
        }
        if (type == 1 && findCustomer("mobile_no", mobile) == null) {
            throw new Failure("该手机号未注册");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(mobile, code);
        log("SMS code for " + mobile + ": " + code);
        return new JsonObject();
    }

    private void checkSmsCode(Request request) {
        String mobile = request.get("mobile_no");
        String code = codes.get(mobile);
        if (code == null || !code.equals(request.get("checkcode"))) {
            throw new Failure("短信验证码错误");
        }
        codes.remove(mobile);
    }

    private JsonObject register(Request request) {
        checkSmsCode(request);
        String mobile = request.get("mobile_no");
        if (findCustomer("mobile_no", mobile) != null) {
            throw new Failure("该手机号已注册");
        }
        JsonObject customer = new JsonObject();
        customer.addProperty("customer_id", String.valueOf(ids.incrementAndGet()));
        customer.addProperty("mobile_no", mobile);
        customer.addProperty("password", request.get("password"));
        customer.addProperty("nick_name", "用户" + mobile.substring(mobile.length() - 4));
        customer.addProperty("image_url", "");
        customer.addProperty("is_first_login", 1);
        customer.addProperty("vip_remaindays", 0);
        customer.addProperty("point_totalvalue", 0);
        collection("customers").add(customer);
        JsonObject answer = new JsonObject();
        answer.addProperty("message", "注册成功");
        return answer;
    }

    private JsonObject resetPassword(Request request) {
        checkSmsCode(request);
        JsonObject customer = findCustomer("mobile_no", request.get("mobile_no"));
        if (customer == null) {
            throw new Failure("该手机号未注册");
        }
        customer.addProperty("password", request.get("password"));
        JsonObject answer = new JsonObject();
        answer.addProperty("message", "密码修改成功");
        return answer;
    }

    /** Binds a mobile number and password to the signed-in customer. */
    private JsonObject bind(Request request) {
        JsonObject customer = customer(request);
        checkSmsCode(request);
        JsonObject other = findCustomer("mobile_no", request.get("mobile_no"));
        if (other != null && other != customer) {
            throw new Failure("该手机号已绑定其他账号");
        }
        customer.addProperty("mobile_no", request.get("mobile_no"));
        customer.addProperty("password", request.get("password"));
        customer.addProperty("is_mobile_available", 1);
        JsonObject answer = new JsonObject();
        answer.addProperty("message", "绑定成功");
        return answer;
    }

    /**
     * Changes the signed-in customer's nickname, signature or bound Youzan (mall) mobile number,
     * whichever is sent.
     */
    private JsonObject updateCustomer(Request request) {
        JsonObject customer = customer(request);
        for (String field : new String[]{"nick_name", "signature_info", "youzan_mobile_no"}) {
            if (request.get(field) != null) {
                customer.addProperty(field, request.get(field));
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("message", "修改成功");
        return answer;
    }

    /** Stores the uploaded avatar and makes it the avatar of the customer named by id. */
    private JsonObject uploadLogo(Request request) {
        JsonObject customer = findCustomer("customer_id", request.get("id"));
        if (customer == null) {
            throw new Failure("账号不存在");
        }
        JsonObject answer = upload(request);
        customer.addProperty("image_url", text(answer, "url"));
        return answer;
    }

    /** Creates the node user of a customer on the first sign-in, with the welcome gift notice. */
    private JsonObject initUser(Request request) {
        String uid = request.get("uid");
        JsonObject customer = findCustomer("customer_id", uid);
        if (customer == null) {
            throw new Failure("账号不存在");
        }
        boolean known = false;
        for (JsonElement element : collection("shao_users")) {
            known |= uid.equals(text(element.getAsJsonObject(), "uid"));
        }
        if (!known) {
            JsonObject user = new JsonObject();
            user.addProperty("uid", uid);
            user.addProperty("nickname", text(customer, "nick_name"));
            user.addProperty("avatar", text(customer, "image_url"));
            user.addProperty("signature", "");
            collection("shao_users").add(user);
        }
        // the welcome gift is offered at the customer's first sign-in only
        JsonObject answer = new JsonObject();
        answer.addProperty("is_show", number(customer, "is_first_login") == 1);
        if (number(customer, "is_first_login") == 1) {
            answer.addProperty("title", text(collection("init_user").get(0).getAsJsonObject(), "title"));
        }
        customer.addProperty("is_first_login", 0);
        return answer;
    }

    /** Whether the client's version is older than the newest one of its client type. */
    private JsonObject checkVersion(Request request) {
        JsonObject newest = null;
        for (JsonElement element : collection("versions")) {
            if (String.valueOf(request.get("client_type")).equals(text(element.getAsJsonObject(), "client_type"))) {
                newest = element.getAsJsonObject().deepCopy();
            }
        }
        if (newest == null) {
            throw new Failure("没有版本信息");
        }
        newest.addProperty("need_update", compareVersions(text(newest, "version_no"), request.get("version_no")) > 0 ? 1 : 0);
        return newest;
    }

    // ---- burn-in ----

    /** Plans a non-VIP may burn in: the first ones of a device. */
    static final int FREE_PLANS = 2;
    /** Devices a non-VIP may keep. */
    static final int FREE_DEVICES = 3;

    private static boolean isVip(Request request) {
        return request.getInt(0, "vip_days") > 0;
    }

    /** Keeps a device for burn-in; its plans come from the tracks the app sends (hours each). */
    private JsonObject addDevice(Request request) {
        JsonObject device = new JsonObject();
        for (String key : new String[]{"uid", "earphone_id", "img_url", "brand_name", "model_name", "nickname"}) {
            device.addProperty(key, request.get(key));
        }
        JsonArray plans = new JsonArray();
        for (JsonElement element : new JsonParser().parse(String.valueOf(request.get("plans"))).getAsJsonArray()) {
            JsonObject track = element.getAsJsonObject();
            JsonObject plan = new JsonObject();
            plan.add("file_name", track.get("file_name"));
            plan.add("name", track.get("name"));
            plan.add("download_url", track.get("download_url"));
            plan.add("suggest_volume", track.get("suggest_volume"));
            plan.addProperty("duration", 0);
            plan.addProperty("target_duration", track.get("duration").getAsInt() * 3600);
            plans.add(plan);
        }
        device.add("plans", plans);
        device.add("advance_plans", new JsonArray());
        device.addProperty("last_file_name", plans.size() > 0 ? text(plans.get(0).getAsJsonObject(), "file_name") : "");
        device.addProperty("last_total_duration", 0);
        device.addProperty("total_duration", request.getInt(0, "total_duration"));
        device.addProperty("total_days", 0);
        device.addProperty("continue_days", 0);
        collection("uearphones").add(device);
        return device;
    }

    /** Stores the seconds burnt in on one track of a device; the device's total is their sum. */
    private JsonObject uploadProgress(Route route, Request request) {
        JsonObject device = find(route, request);
        String fileName = request.get("file_name");
        int duration = request.getInt(0, "duration");
        int total = 0;
        for (String list : new String[]{"plans", "advance_plans"}) {
            for (JsonElement element : device.getAsJsonArray(list)) {
                JsonObject plan = element.getAsJsonObject();
                if (String.valueOf(fileName).equals(text(plan, "file_name"))) {
                    plan.addProperty("duration", duration);
                }
                total += plan.get("duration").getAsInt();
            }
        }
        device.addProperty("total_duration", total);
        device.addProperty("last_file_name", fileName);
        device.addProperty("last_total_duration", duration);
        return device;
    }

    /** A plan is unlocked once the one before it is finished; the first always is. */
    private static JsonObject unlock(JsonObject device) {
        for (String list : new String[]{"plans", "advance_plans"}) {
            boolean previousFinished = true;
            for (JsonElement element : device.getAsJsonArray(list)) {
                JsonObject plan = element.getAsJsonObject();
                boolean finished = plan.get("duration").getAsInt() >= plan.get("target_duration").getAsInt();
                plan.addProperty("isUnlocked", previousFinished);
                plan.addProperty("isFinished", finished);
                previousFinished = finished;
            }
        }
        return device;
    }

    /** Gives a device the advanced plans of its model. */
    private JsonObject initProfession(Route route, Request request) {
        JsonObject device = find(route, request);
        for (JsonElement element : collection("earphone_models")) {
            if (String.valueOf(request.get("model_id")).equals(text(element.getAsJsonObject(), "model_id"))) {
                device.add("advance_plans", element.getAsJsonObject().get("advance_plans").deepCopy());
            }
        }
        return new JsonObject();
    }

    private JsonObject canBaoPlan(Request request) {
        JsonObject answer = new JsonObject();
        boolean can = isVip(request) || request.getInt(0, "plan_index") < FREE_PLANS;
        answer.addProperty("can_baoji", can);
        answer.addProperty("reason", can ? "" : "前" + FREE_PLANS + "个计划免费，后面的计划需要开通VIP");
        return answer;
    }

    private JsonObject priority(Request request) {
        JsonObject answer = new JsonObject();
        answer.addProperty("can_run", isVip(request));
        answer.addProperty("can_talk", true);
        answer.addProperty("can_record", isVip(request));
        answer.addProperty("run_reason", "跑步煲机需要开通VIP");
        answer.addProperty("record_reason", "煲机记录需要开通VIP");
        return answer;
    }

    private JsonObject canAddEarphone(Route route, Request request) {
        JsonObject answer = new JsonObject();
        boolean can = isVip(request) || listAll(route, request).size() < FREE_DEVICES;
        answer.addProperty("can_add", can);
        answer.addProperty("reason", can ? "" : "最多添加" + FREE_DEVICES + "个设备，开通VIP可添加更多");
        return answer;
    }

    /** Adds a device of a model to the signed-in customer, with the model's burn-in tracks. */
    private JsonObject addCustomerEarphone(Request request) {
        JsonObject customer = customer(request);
        JsonObject model = null;
        for (JsonElement element : collection("earphone_models")) {
            if (String.valueOf(request.get("earphonemodel_id")).equals(text(element.getAsJsonObject(), "model_id"))) {
                model = element.getAsJsonObject();
            }
        }
        if (model == null) {
            throw new Failure("没有这个型号");
        }
        String id = String.valueOf(ids.incrementAndGet());
        JsonObject device = new JsonObject();
        device.addProperty("uid", id);
        device.addProperty("customer_id", text(customer, "customer_id"));
        device.add("earphone_model_id", model.get("model_id"));
        device.addProperty("nick_name", request.get("nickName"));
        device.add("image_url", model.get("image_url"));
        device.add("band", model.get("brand_name"));
        device.add("model", model.get("name"));
        device.add("suggest_volume", model.get("suggest_volume"));
        device.add("baoji_music", model.get("baoji_music").deepCopy());
        device.add("baoji_music_name", model.getAsJsonArray("baoji_music").get(0).getAsJsonObject().get("file_name"));
        device.addProperty("total_duration", 0);
        device.addProperty("process", 0);
        collection("customer_earphones").add(device);
        JsonObject answer = new JsonObject();
        answer.addProperty("earphone_id", id);
        return answer;
    }

    /** One page of a list with its totals. */
    private JsonObject page(Route route, Request request) {
        JsonObject all = new JsonObject();
        int total = listAll(route, request).size();
        int size = request.getInt(20, "pagesize", "page_size", "pageSize");
        all.addProperty("pageindex", request.getInt(0, "page", "pageindex", "page_index", "pageIndex"));
        all.addProperty("totalCount", total);
        all.addProperty("pageCount", (total + size - 1) / size);
        all.add("data", list(route, request));
        return all;
    }

    /** A discussion by the signed-in user, shown with the user's name, avatar and signature. */
    private JsonObject addDiscuss(Route route, Request request) {
        if (request.get("content") == null || request.get("content").trim().isEmpty()) {
            throw new Failure("内容不能为空");
        }
        JsonObject discuss = add(route, request);
        discuss.addProperty("_id", text(discuss, "id"));
        for (JsonElement element : collection("customers")) {
            JsonObject customer = element.getAsJsonObject();
            if (String.valueOf(request.get("uid")).equals(text(customer, "customer_id"))) {
                discuss.add("nickname", customer.get("nick_name"));
                discuss.add("avatar", customer.get("image_url"));
                discuss.add("signature", customer.get("signature_info"));
            }
        }
        discuss.addProperty("createdAt", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
        discuss.addProperty("replies_count", 0);
        discuss.add("replies", new JsonArray());
        return discuss;
    }

    /** A reply under a discussion, kept in its replies with who wrote it and to whom. */
    private JsonObject addDisReply(Route route, Request request) {
        JsonObject discussion = find(route, request);
        if (request.get("reply") == null || request.get("reply").trim().isEmpty()) {
            throw new Failure("内容不能为空");
        }
        JsonObject reply = new JsonObject();
        for (Map.Entry<String, String> param : request.params.entrySet()) {
            reply.addProperty(param.getKey(), param.getValue());
        }
        reply.addProperty("_id", String.valueOf(ids.incrementAndGet()));
        JsonObject from = customerById(request.get("from_uid"));
        reply.add("from_nickname", from.get("nick_name"));
        reply.add("from_avatar", from.get("image_url"));
        reply.addProperty("to_nickname", text(discussion, "nickname"));
        reply.addProperty("createdAt", now());
        discussion.getAsJsonArray("replies").add(reply);
        discussion.addProperty("replies_count", discussion.getAsJsonArray("replies").size());
        return new JsonObject();
    }

    // ---- forum ----

    /**
     * A page of posts, themes, questions or replies with the asking customer's marks; with
     * is_mylist=1 only the customer's own, and on the follow lists only the followed ones.
     */
    private JsonElement posts(Route route, Request request) {
        String customerId = request.get("customer_id");
        JsonArray items = new JsonArray();
        for (JsonElement element : list(route, request)) {
            JsonObject item = element.getAsJsonObject().deepCopy();
            for (int i = 0; i + 1 < route.shows.length; i += 2) {
                item.addProperty(route.shows[i], collectedBy(customerId, route.shows[i + 1], text(item, "id")) ? 1 : 0);
            }
            if ("1".equals(request.get("is_mylist")) && !String.valueOf(customerId).equals(text(item, "created_user_id"))) {
                continue;
            }
            boolean followList = request.exchangePath.contains("follow_");
            if (followList && route.shows.length > 0 && item.get(route.shows[route.shows.length - 2]).getAsInt() != 1) {
                continue;
            }
            items.add(item);
        }
        if (request.exchangePath.endsWith("get_article") || request.exchangePath.endsWith("article_theme_detail")) {
            if (items.size() == 0) {
                throw new Failure("没有找到数据");
            }
            return items.get(0);
        }
        return items;
    }

    /** Sets or clears a customer's mark (like, follow) on an item; its counter follows. */
    private JsonObject mark(Route route, Request request) {
        JsonObject item = find(route, request);
        String customerId = request.get("customer_id");
        String kind = route.mark[0];
        // the item's id is in the field that the route finds it by (a customer's is customer_id)
        String[] names = route.keys[0].split(">");
        String id = text(item, route.idField != null ? route.idField : names[names.length - 1]);
        boolean was = collectedBy(customerId, kind, id);
        boolean now = "1".equals(request.get(route.mark[1]));
        if (now && !was) {
            JsonObject c = new JsonObject();
            c.addProperty("customer_id", customerId);
            c.addProperty("type", kind);
            c.addProperty("ref_id", id);
            collection("collects").add(c);
        } else if (!now && was) {
            for (JsonElement element : collection("collects")) {
                JsonObject c = element.getAsJsonObject();
                if (customerId.equals(text(c, "customer_id")) && kind.equals(text(c, "type")) && id.equals(text(c, "ref_id"))) {
                    collection("collects").remove(c);
                    break;
                }
            }
        }
        if (item.has(route.mark[2]) && now != was) {
            item.addProperty(route.mark[2], item.get(route.mark[2]).getAsInt() + (now ? 1 : -1));
        }
        return new JsonObject();
    }

    /** A post by the signed-in customer with its themes ("1|2") and no pictures yet. */
    private JsonObject addArticle(Route route, Request request) {
        JsonObject customer = customerById(request.get("customer_id"));
        if (request.get("content") == null || request.get("content").trim().isEmpty()) {
            throw new Failure("内容不能为空");
        }
        JsonObject article = new JsonObject();
        int id = (int) ids.incrementAndGet();
        article.addProperty("id", id);
        article.addProperty("content", request.get("content"));
        article.add("created_user_id", customer.get("customer_id"));
        article.add("nick_name", customer.get("nick_name"));
        article.add("user_avatar", customer.get("image_url"));
        article.addProperty("created_time", now());
        JsonArray themes = new JsonArray();
        JsonArray themeIds = new JsonArray();
        for (String themeId : String.valueOf(request.get("theme_ids")).split("[|,]")) {
            for (JsonElement theme : collection("themes")) {
                if (themeId.equals(text(theme.getAsJsonObject(), "id"))) {
                    themes.add(theme);
                    themeIds.add(themeId);
                }
            }
        }
        article.add("themes", themes);
        article.add("theme_ids", themeIds);
        article.add("images", new JsonArray());
        article.addProperty("agree_count", 0);
        article.addProperty("follow_count", 0);
        article.addProperty("reply_count", 0);
        collection(route.collection).add(article);
        JsonObject answer = new JsonObject();
        answer.addProperty("article_id", id);
        answer.add("data", article);
        return answer;
    }

    /** A reply to a post or a question (or a new question), shown with its author. */
    private JsonObject addReply(Route route, Request request) {
        JsonObject customer = customerById(request.get("customer_id"));
        String content = request.get(request.get("reply_content") != null ? "reply_content"
                : request.get("question_content") != null ? "question_content" : "content");
        if (content == null || content.trim().isEmpty()) {
            throw new Failure("内容不能为空");
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("id", (int) ids.incrementAndGet());
        for (Map.Entry<String, String> param : request.params.entrySet()) {
            reply.addProperty(param.getKey(), param.getValue());
        }
        reply.add("created_user_id", customer.get("customer_id"));
        reply.add("nick_name", customer.get("nick_name"));
        reply.add("user_avatar", customer.get("image_url"));
        reply.add("image_url_l", customer.get("image_url"));
        reply.addProperty("created_time", now());
        reply.addProperty("agree_count", 0);
        reply.addProperty("follow_count", 0);
        reply.addProperty("answers_count", 0);
        reply.addProperty("is_readed", 0);
        collection(route.collection).add(reply);
        String parentCollection = route.collection.equals("article_replies") ? "articles" : route.collection.equals("qa_replies") ? "qa_questions" : null;
        if (parentCollection != null) {
            String counter = parentCollection.equals("articles") ? "reply_count" : "answers_count";
            for (JsonElement element : collection(parentCollection)) {
                JsonObject parent = element.getAsJsonObject();
                String parentId = request.get(parentCollection.equals("articles") ? "article_id" : "question_id");
                if (String.valueOf(parentId).equals(text(parent, "id"))) {
                    parent.addProperty(counter, parent.get(counter).getAsInt() + 1);
                    reply.add("question_content", parent.get("question_content"));
                    reply.add("to_customer_id", parent.get("created_user_id"));
                }
            }
        }
        return new JsonObject();
    }

    private JsonObject customerById(String customerId) {
        for (JsonElement element : collection("customers")) {
            if (String.valueOf(customerId).equals(text(element.getAsJsonObject(), "customer_id"))) {
                return element.getAsJsonObject();
            }
        }
        throw new Failure("账号不存在");
    }

    private static String now() {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
    }

    // ---- people ----

    /**
     * A model's evaluation summary; a model that nobody has rated has its detail in the same form,
     * with no ratings yet (each score and count 0).
     */
    private JsonObject evalOf(String modelId) {
        for (JsonElement element : collection("evals")) {
            if (String.valueOf(modelId).equals(text(element.getAsJsonObject(), "model_id"))) {
                return element.getAsJsonObject();
            }
        }
        for (JsonElement element : collection("earphone_models")) {
            JsonObject model = element.getAsJsonObject();
            if (String.valueOf(modelId).equals(text(model, "model_id"))) {
                JsonObject eval = new JsonObject();
                eval.addProperty("model_id", Integer.parseInt(text(model, "model_id")));
                for (String field : new String[]{"brand_id", "name", "image_url"}) {
                    eval.add(field, model.get(field));
                }
                for (String score : new String[]{"freq_high_score", "freq_middle_score", "freq_low_score", "imaging_score", "sound_field_score", "total_score"}) {
                    eval.addProperty(score, "0");
                }
                for (String count : new String[]{"recommend_count", "unrecommend_count", "total_eval_count"}) {
                    eval.addProperty(count, 0);
                }
                return eval;
            }
        }
        throw new Failure("没有这款耳机");
    }

    /** Whether uid follows the user other (a node focus of type "user"). */
    private boolean followsUser(String uid, String other) {
        for (JsonElement element : collection("focuses")) {
            JsonObject f = element.getAsJsonObject();
            if ("user".equals(text(f, "ref_type")) && String.valueOf(uid).equals(text(f, "uid")) && String.valueOf(other).equals(text(f, "ref_uid"))) {
                return true;
            }
        }
        return false;
    }

    /** The users uid follows, its fans, or (recommend) the users it does not follow yet. */
    private JsonElement focusUsers(Route route, Request request) {
        String uid = request.get("uid");
        String path = request.exchangePath;
        JsonArray users = new JsonArray();
        for (JsonElement element : collection(route.collection)) {
            String other = text(element.getAsJsonObject(), "uid");
            boolean pick = path.endsWith("/user") ? followsUser(uid, other)
                    : path.endsWith("/fan") ? followsUser(other, uid)
                    : !other.equals(uid) && !followsUser(uid, other);
            if (pick) {
                users.add(element);
            }
        }
        if (path.endsWith("/recommend")) {
            return users;
        }
        return pageOf(users, request);
    }

    private JsonObject otherProfile(Request request) {
        JsonObject other = customerById(request.get("other_customer_id"));
        JsonObject profile = new JsonObject();
        for (String field : new String[]{"image_url", "nick_name", "signature_info", "fans_count", "follow_count"}) {
            profile.add(field, other.get(field));
        }
        profile.addProperty("user_level", 1);
        profile.addProperty("is_followed", collectedBy(request.get("customer_id"), "user_follow", text(other, "customer_id")) ? 1 : 0);
        return profile;
    }

    /** Whom the customer follows, or with is_fans=1 who follows the customer. */
    private JsonArray follows(Request request) {
        String customerId = request.get("customer_id");
        boolean fans = "1".equals(request.get("is_fans"));
        JsonArray people = new JsonArray();
        for (JsonElement element : collection("collects")) {
            JsonObject c = element.getAsJsonObject();
            if (!"user_follow".equals(text(c, "type"))) {
                continue;
            }
            String other = fans ? (customerId.equals(text(c, "ref_id")) ? text(c, "customer_id") : null)
                    : (customerId.equals(text(c, "customer_id")) ? text(c, "ref_id") : null);
            if (other == null) {
                continue;
            }
            JsonObject person = customerById(other);
            JsonObject item = new JsonObject();
            item.addProperty("id", Integer.parseInt(other));
            item.addProperty("user_id", Integer.parseInt(other));
            item.add("nick_name", person.get("nick_name"));
            item.add("image_url", person.get("image_url"));
            item.addProperty("fans_count", Integer.parseInt(text(person, "fans_count")));
            item.addProperty("is_followed", collectedBy(customerId, "user_follow", other) ? 1 : 0);
            people.add(item);
        }
        return slice(people, request);
    }

    /** The messages between the customer and a friend, oldest first. */
    private JsonArray chat(Route route, Request request) {
        String me = request.get("customer_id");
        String friend = request.get("friend_customer_id");
        JsonArray messages = new JsonArray();
        for (JsonElement element : collection(route.collection)) {
            JsonObject m = element.getAsJsonObject();
            String from = text(m, "customer_id");
            String to = text(m, "friend_customer_id");
            if ((me.equals(from) && String.valueOf(friend).equals(to)) || (me.equals(to) && String.valueOf(friend).equals(from))) {
                JsonObject item = new JsonObject();
                item.addProperty("id", Integer.parseInt(text(m, "id")));
                item.addProperty("friend_customer_id", Integer.parseInt(String.valueOf(friend)));
                item.add("msg_content", m.get("msg_content"));
                item.addProperty("is_send_byself", me.equals(from) ? 1 : 0);
                item.addProperty("created_time", String.valueOf(text(m, "created_time")));
                messages.add(item);
            }
        }
        return messages;
    }

    /** The people the customer has exchanged messages with. */
    private JsonArray friends(Route route, Request request) {
        String me = request.get("customer_id");
        Map<String, JsonObject> byFriend = new LinkedHashMap<>();
        for (JsonElement element : collection(route.collection)) {
            JsonObject m = element.getAsJsonObject();
            String friend = me.equals(text(m, "customer_id")) ? text(m, "friend_customer_id")
                    : me.equals(text(m, "friend_customer_id")) ? text(m, "customer_id") : null;
            if (friend == null) {
                continue;
            }
            JsonObject person = customerById(friend);
            JsonObject item = new JsonObject();
            item.addProperty("id", Integer.parseInt(friend));
            item.addProperty("friend_customer_id", Integer.parseInt(friend));
            item.add("friend_nick_name", person.get("nick_name"));
            item.add("friend_avatar", person.get("image_url"));
            item.addProperty("new_msg_count", 0);
            item.addProperty("last_received_time", String.valueOf(text(m, "created_time")));
            byFriend.put(friend, item);
        }
        JsonArray friends = new JsonArray();
        for (JsonObject item : byFriend.values()) {
            friends.add(item);
        }
        return slice(friends, request);
    }

    // ---- playlists ----

    private boolean collectedBy(String customerId, String type, String id) {
        for (JsonElement element : collection("collects")) {
            JsonObject c = element.getAsJsonObject();
            if (String.valueOf(customerId).equals(text(c, "customer_id")) && type.equals(text(c, "type")) && String.valueOf(id).equals(text(c, "ref_id"))) {
                return true;
            }
        }
        return false;
    }

    /** My playlists, or with is_collect=1 the ones I collected. */
    private JsonArray myQuestions(Route route, Request request) {
        String customerId = request.get("customer_id");
        boolean collected = "1".equals(request.get("is_collect"));
        JsonArray mine = new JsonArray();
        for (JsonElement element : collection(route.collection)) {
            JsonObject question = element.getAsJsonObject();
            if (collected ? collectedBy(customerId, "question", text(question, "id")) : String.valueOf(customerId).equals(text(question, "create_user_id"))) {
                mine.add(question);
            }
        }
        return slice(mine, request);
    }

    /** Collects or uncollects a song, a playlist or a scene for the customer; counts follow. */
    private JsonObject collect(Route route, Request request) {
        JsonObject item = find(route, request);
        String type = route.collection.equals("external_music") ? "music" : route.collection.equals("questions") ? "question" : "scene";
        String customerId = request.get("customer_id");
        boolean was = collectedBy(customerId, type, text(item, "id"));
        boolean now = "1".equals(request.get("is_collected"));
        if (now && !was) {
            JsonObject c = new JsonObject();
            c.addProperty("customer_id", customerId);
            c.addProperty("type", type);
            c.addProperty("ref_id", text(item, "id"));
            collection("collects").add(c);
        } else if (!now && was) {
            for (JsonElement element : collection("collects")) {
                JsonObject c = element.getAsJsonObject();
                if (customerId.equals(text(c, "customer_id")) && type.equals(text(c, "type")) && text(item, "id").equals(text(c, "ref_id"))) {
                    collection("collects").remove(c);
                    break;
                }
            }
        }
        if (item.has("collect_count") && now != was) {
            item.addProperty("collect_count", item.get("collect_count").getAsInt() + (now ? 1 : -1));
        }
        return new JsonObject();
    }

    /** A shared song link, into a playlist when music_question_id is given. */
    private JsonObject addShared(Route route, Request request) {
        JsonObject customer = null;
        for (JsonElement element : collection("customers")) {
            if (String.valueOf(request.get("customer_id")).equals(text(element.getAsJsonObject(), "customer_id"))) {
                customer = element.getAsJsonObject();
            }
        }
        String url = String.valueOf(request.get("music_share_url"));
        if (customer == null || !url.startsWith("http")) {
            throw new Failure("请粘贴歌曲的分享链接");
        }
        JsonObject song = new JsonObject();
        song.addProperty("id", (int) ids.incrementAndGet());
        song.addProperty("question_id", String.valueOf(request.get("music_question_id")));
        song.addProperty("music_content", request.get("music_content"));
        song.addProperty("music_name", url.substring(url.lastIndexOf('/') + 1));
        song.addProperty("music_artist", "");
        song.addProperty("music_play_url", url);
        song.addProperty("play_url", url);
        song.addProperty("create_user_id", text(customer, "customer_id"));
        song.add("create_nick_name", customer.get("nick_name"));
        song.addProperty("collect_count", 0);
        song.addProperty("created_time", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
        collection(route.collection).add(song);
        return new JsonObject();
    }

    /** A new playlist, or changes to one; an uploaded picture becomes its background. */
    private JsonObject saveQuestion(Route route, Request request) {
        JsonObject question;
        if (route.op.equals("addQuestion")) {
            question = new JsonObject();
            question.addProperty("id", (int) ids.incrementAndGet());
            question.addProperty("create_user_id", request.get("customer_id"));
            question.addProperty("collect_count", 0);
            question.addProperty("suggest_music_count", 0);
            question.add("hours", new JsonArray());
            collection(route.collection).add(question);
        } else {
            question = find(route, request);
        }
        if (request.get("question") != null) {
            question.addProperty("question", request.get("question"));
        }
        if (request.get("time_hour") != null) {
            question.addProperty("time_hour", request.getInt(0, "time_hour"));
            question.getAsJsonArray("hours").add(request.get("time_hour"));
        }
        if (request.get("scenes") != null) {
            question.addProperty("scene_text", request.get("scenes"));
        }
        JsonObject answer = new JsonObject();
        if (request.fileData != null) {
            String url = putFile(UUID.randomUUID() + extension(request.fileName), request.fileData);
            question.addProperty("background_img_url", url);
            answer.addProperty("url", url);
        }
        return answer;
    }

    /** The songs among the files the app has downloaded (a JSON array of file names). */
    private JsonArray downloaded(Route route, Request request) {
        JsonArray names = new JsonParser().parse(String.valueOf(request.get("music_names"))).getAsJsonArray();
        JsonArray songs = new JsonArray();
        for (JsonElement element : collection(route.collection)) {
            if (names.contains(element.getAsJsonObject().get("music_name"))) {
                songs.add(element);
            }
        }
        return songs;
    }

    // ---- shop, points, gifts, ads ----

    /** Points a check-in gives per day of the streak (up to the 7th day). */
    static final int CHECKIN_POINTS = 5;
    /** Points a share gives, and how many shares a day give points. */
    static final int SHARE_POINTS = 2;
    static final int DAILY_SHARES = 5;
    /** Lottery draws a customer has each day. */
    static final int DAILY_DRAWS = 3;
    /** Ads a customer views a day for each reward: points, download quota, burn-in day. */
    static final int AD_POINT_VIEWS = 5;
    static final int AD_DOWNLOAD_VIEWS = 5;
    static final int AD_BAOJI_VIEWS = 10;
    /** Points the points ad task gives once its views are done. */
    static final int AD_POINTS = 25;

    private static JsonObject message(String key, String text) {
        JsonObject answer = new JsonObject();
        answer.addProperty(key, text);
        return answer;
    }

    /** A number field of an item, stored as a number or as text; 0 when absent. */
    private static int number(JsonObject item, String field) {
        String value = text(item, field);
        return value == null || value.isEmpty() ? 0 : (int) Double.parseDouble(value);
    }

    private static String today() {
        return new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
    }

    private static String daysFromToday(int days) {
        return new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(System.currentTimeMillis() + days * 86400000L));
    }

    /** One page (page size and index of the request, from 0) of items already selected. */
    private static JsonArray slice(JsonArray items, Request request) {
        int size = request.getInt(20, "pagesize", "page_size", "pageSize");
        int page = request.getInt(0, "page", "pageindex", "page_index", "pageIndex");
        JsonArray pageItems = new JsonArray();
        for (int i = Math.max(page, 0) * size; i < items.size() && pageItems.size() < size; i++) {
            pageItems.add(items.get(i));
        }
        return pageItems;
    }

    /** One page of items already selected, with its totals. */
    private static JsonObject pageOf(JsonArray items, Request request) {
        int size = request.getInt(20, "pagesize", "page_size", "pageSize");
        JsonObject all = new JsonObject();
        all.addProperty("pageindex", request.getInt(0, "page", "pageindex", "page_index", "pageIndex"));
        all.addProperty("totalCount", items.size());
        all.addProperty("pageCount", (items.size() + size - 1) / size);
        all.add("data", slice(items, request));
        return all;
    }

    /** Adds (or with a negative value takes) points from a customer's total and records why. */
    private void addPoints(JsonObject customer, int value, String reason, int type) {
        customer.addProperty("point_totalvalue", customer.get("point_totalvalue").getAsInt() + value);
        JsonObject record = new JsonObject();
        record.addProperty("id", (int) ids.incrementAndGet());
        record.addProperty("point_type", type);
        record.addProperty("point_value", value);
        record.addProperty("reason", reason);
        record.addProperty("created_time", now());
        record.add("customer_id", customer.get("customer_id"));
        collection("point_records").add(record);
    }

    /** A customer's check-in and share record, made on first use. */
    private JsonObject checkin(String customerId) {
        for (JsonElement element : collection("checkins")) {
            if (customerId.equals(text(element.getAsJsonObject(), "customer_id"))) {
                return element.getAsJsonObject();
            }
        }
        JsonObject day = new JsonObject();
        day.addProperty("customer_id", customerId);
        day.addProperty("checkin_count", 0);
        day.addProperty("last_checkin_date", "");
        day.addProperty("share_date", "");
        day.addProperty("today_share_count", 0);
        collection("checkins").add(day);
        return day;
    }

    /** The days checked in one after another up to today or yesterday; 0 once a day is missed. */
    private static int streak(JsonObject day) {
        String last = text(day, "last_checkin_date");
        return today().equals(last) || daysFromToday(-1).equals(last) ? number(day, "checkin_count") : 0;
    }

    /**
     * Points for a check-in (point_type 0, once a day, more for a longer streak), a share (1, a
     * few a day) or a reward the app names with its title and value (3).
     */
    private JsonObject addPoint(Request request) {
        JsonObject customer = customer(request);
        JsonObject day = checkin(text(customer, "customer_id"));
        int type = request.getInt(-1, "point_type");
        int value;
        String reason;
        String said;
        if (type == 0) {
            if (today().equals(text(day, "last_checkin_date"))) {
                throw new Failure("今天已经签到过了");
            }
            int days = streak(day) + 1;
            day.addProperty("checkin_count", days);
            day.addProperty("last_checkin_date", today());
            value = CHECKIN_POINTS * Math.min(days, 7);
            reason = "连续签到第" + days + "天";
            said = "签到成功，获得" + value + "积分";
        } else if (type == 1) {
            int shares = today().equals(text(day, "share_date")) ? number(day, "today_share_count") : 0;
            if (shares >= DAILY_SHARES) {
                throw new Failure("今天的分享积分已经领完了");
            }
            day.addProperty("share_date", today());
            day.addProperty("today_share_count", shares + 1);
            value = SHARE_POINTS;
            reason = "分享奖励";
            said = "分享成功，获得" + value + "积分";
        } else if (type == 3) {
            value = request.getInt(0, "point_value");
            reason = request.get("title");
            if (value <= 0 || reason == null || reason.trim().isEmpty()) {
                throw new Failure("积分数值不正确");
            }
            said = reason + "，获得" + value + "积分";
        } else {
            throw new Failure("不支持的积分类型");
        }
        addPoints(customer, value, reason, type);
        JsonObject answer = message("message", said);
        answer.addProperty("checkin_count", streak(day));
        answer.add("point_totalvalue", customer.get("point_totalvalue"));
        return answer;
    }

    private JsonObject todayInfo(Request request) {
        JsonObject day = checkin(text(customer(request), "customer_id"));
        JsonObject info = new JsonObject();
        info.addProperty("today_share_count", today().equals(text(day, "share_date")) ? number(day, "today_share_count") : 0);
        info.addProperty("today_baoji_second", 0);
        info.addProperty("checkin_count", streak(day));
        info.addProperty("today_checkin_count", today().equals(text(day, "last_checkin_date")) ? 1 : 0);
        return info;
    }

    /** A customer's Youzan (mall) point account, made on first use. */
    private JsonObject youzanAccount(String customerId) {
        for (JsonElement element : collection("youzan_points")) {
            if (customerId.equals(text(element.getAsJsonObject(), "customer_id"))) {
                return element.getAsJsonObject();
            }
        }
        JsonObject account = new JsonObject();
        account.addProperty("customer_id", customerId);
        account.addProperty("point", "0");
        collection("youzan_points").add(account);
        return account;
    }

    /** Moves points one to one into the Youzan account of the bound mobile number. */
    private JsonObject exchangeYouzan(Request request) {
        JsonObject customer = customer(request);
        String mobile = text(customer, "youzan_mobile_no");
        if (mobile == null || mobile.isEmpty()) {
            throw new Failure("请先绑定有赞账号的手机号");
        }
        int points;
        try {
            points = Integer.parseInt(String.valueOf(request.get("exchange_points")).trim());
        } catch (NumberFormatException e) {
            points = 0;
        }
        if (points <= 0) {
            throw new Failure("请输入要兑换的积分");
        }
        if (customer.get("point_totalvalue").getAsInt() < points) {
            throw new Failure("积分不足");
        }
        addPoints(customer, -points, "兑换有赞积分", 2);
        JsonObject account = youzanAccount(text(customer, "customer_id"));
        account.addProperty("point", String.valueOf(number(account, "point") + points));
        return message("message", "兑换成功，有赞积分+" + points);
    }

    /** Exchanges points for a coupon of the shop: the points go, the coupon joins the orders. */
    private JsonObject pointExchange(Route route, Request request) {
        JsonObject customer = customer(request);
        JsonObject product = null;
        for (JsonElement element : collection("point_products")) {
            if (String.valueOf(request.get("productid")).equals(text(element.getAsJsonObject(), "id"))) {
                product = element.getAsJsonObject();
            }
        }
        if (product == null || number(product, "status") != 1) {
            throw new Failure("该商品已下架");
        }
        int price = number(product, "point_price");
        if (customer.get("point_totalvalue").getAsInt() < price) {
            throw new Failure("积分不足，兑换需要" + price + "积分");
        }
        addPoints(customer, -price, "兑换" + text(product, "product_name"), 2);
        JsonObject order = new JsonObject();
        order.addProperty("id", (int) ids.incrementAndGet());
        order.add("product_id", product.get("id"));
        order.add("product_name", product.get("product_name"));
        order.addProperty("created_time", now());
        order.addProperty("pay_point_price", String.valueOf(price));
        order.addProperty("expired_date", daysFromToday(number(product, "valid_val")));
        order.addProperty("is_complete", 0);
        order.addProperty("is_expired", 0);
        order.addProperty("is_payed", 1);
        order.add("customer_id", customer.get("customer_id"));
        collection(route.collection).add(order);
        return message("message", "兑换成功，可在我的卡券中查看");
    }

    /** Uses one of the customer's coupons; a used or expired one is refused. */
    private JsonObject useTicket(Route route, Request request) {
        JsonObject customer = customer(request);
        JsonObject order = null;
        for (JsonElement element : collection(route.collection)) {
            JsonObject item = element.getAsJsonObject();
            if (String.valueOf(request.get("order_id")).equals(text(item, "id")) && text(customer, "customer_id").equals(text(item, "customer_id"))) {
                order = item;
            }
        }
        if (order == null) {
            throw new Failure("没有这张券");
        }
        if (number(order, "is_complete") == 1) {
            throw new Failure("该券已使用");
        }
        if (number(order, "is_expired") == 1 || text(order, "expired_date").compareTo(today()) < 0) {
            order.addProperty("is_expired", 1);
            throw new Failure("该券已过期");
        }
        order.addProperty("is_complete", 1);
        order.addProperty("used_time", now());
        return message("message", "使用成功");
    }

    /** An unused activity code gives its coupon to the customer; any other code is refused. */
    private JsonObject activityCode(Route route, Request request) {
        JsonObject customer = customer(request);
        String code = String.valueOf(request.get("activity_code")).trim();
        JsonObject found = null;
        for (JsonElement element : collection(route.collection)) {
            if (code.equalsIgnoreCase(text(element.getAsJsonObject(), "code"))) {
                found = element.getAsJsonObject();
            }
        }
        if (found == null) {
            throw new Failure("兑换码无效，请检查后重新输入");
        }
        if (!text(found, "used_by").isEmpty()) {
            throw new Failure("该兑换码已被使用");
        }
        found.add("used_by", customer.get("customer_id"));
        found.addProperty("used_time", now());
        JsonObject coupon = new JsonObject();
        coupon.addProperty("_id", "uc" + ids.incrementAndGet());
        coupon.add("coupon", found.get("coupon").deepCopy());
        coupon.add("uid", customer.get("customer_id"));
        coupon.addProperty("is_used", false);
        coupon.addProperty("expiredAt", daysFromToday(number(found, "valid_days")) + " 23:59:59");
        coupon.addProperty("from_code", true);
        coupon.addProperty("notified", false);
        collection("ucoupons").add(coupon);
        return message("message", "兑换成功，" + text(found.getAsJsonObject("coupon"), "name") + "已放入我的优惠券");
    }

    /** Whether a coupon came from an activity code since the customer was last told. */
    private JsonObject exchangedCoupon(Route route, Request request) {
        JsonObject info = new JsonObject();
        info.addProperty("is_show", false);
        info.addProperty("msg", "");
        for (JsonElement element : collection(route.collection)) {
            JsonObject coupon = element.getAsJsonObject();
            if (String.valueOf(request.get("uid")).equals(text(coupon, "uid")) && coupon.has("from_code")
                    && !coupon.get("notified").getAsBoolean()) {
                coupon.addProperty("notified", true);
                info.addProperty("is_show", true);
                info.addProperty("msg", "您已获得" + text(coupon.getAsJsonObject("coupon"), "name") + "，升级VIP时可以使用");
            }
        }
        return info;
    }

    /** Draws one of the prizes by their weights, a few times a day; prizes of points are paid. */
    private JsonObject prizeDraw(Route route, Request request) {
        JsonObject customer = customerById(request.get("customer_id"));
        int drawn = 0;
        for (JsonElement element : collection(route.collection)) {
            JsonObject draw = element.getAsJsonObject();
            drawn += text(customer, "customer_id").equals(text(draw, "customer_id")) && today().equals(text(draw, "date")) ? 1 : 0;
        }
        if (drawn >= DAILY_DRAWS) {
            throw new Failure("今天的抽奖次数已用完，明天再来");
        }
        int total = 0;
        for (JsonElement element : collection("prizes")) {
            total += number(element.getAsJsonObject(), "weight");
        }
        int pick = random.nextInt(Math.max(total, 1));
        JsonObject prize = null;
        for (JsonElement element : collection("prizes")) {
            pick -= number(element.getAsJsonObject(), "weight");
            if (prize == null && pick < 0) {
                prize = element.getAsJsonObject();
            }
        }
        if (prize == null) {
            throw new Failure("暂时没有奖品");
        }
        JsonObject draw = new JsonObject();
        draw.add("customer_id", customer.get("customer_id"));
        draw.add("prize_id", prize.get("id"));
        draw.add("name", prize.get("name"));
        draw.addProperty("date", today());
        draw.addProperty("created_time", now());
        collection(route.collection).add(draw);
        if (number(prize, "type") == 0 && number(prize, "point_value") > 0) {
            addPoints(customer, number(prize, "point_value"), "抽奖获得" + text(prize, "name"), 5);
        }
        JsonObject answer = message("message", "恭喜抽中" + text(prize, "name"));
        answer.add("prize_id", prize.get("id"));
        answer.add("name", prize.get("name"));
        answer.addProperty("left_prize_draw_count", DAILY_DRAWS - drawn - 1);
        return answer;
    }

    /**
     * Places an order for a VIP product, a coupon's product or a HiFi album and answers what the
     * payment app needs to start paying (Alipay's order text, WeChat's prepay fields). Nothing here
     * pays: the order stays unpaid, and so nothing that needs a paid order opens.
     */
    private JsonObject pay(Route route, Request request) {
        JsonObject customer = customer(request);
        String productId = request.get("product_id");
        String albumId = request.get("hifi_album_id");
        JsonObject product = null;
        if (albumId != null && !albumId.isEmpty()) {
            for (JsonElement element : collection("hifi_albums")) {
                if (albumId.equals(text(element.getAsJsonObject(), "id"))) {
                    product = element.getAsJsonObject();
                }
            }
        } else {
            for (String products : new String[]{"vip_products", "coop_products"}) {
                for (JsonElement element : collection(products)) {
                    if (String.valueOf(productId).equals(text(element.getAsJsonObject(), "product_id"))) {
                        product = element.getAsJsonObject();
                    }
                }
            }
            for (JsonElement element : collection("ucoupons")) {
                JsonObject coupon = element.getAsJsonObject();
                JsonObject couponProduct = coupon.getAsJsonObject("coupon").getAsJsonObject("product");
                if (text(customer, "customer_id").equals(text(coupon, "uid")) && String.valueOf(productId).equals(text(couponProduct, "product_id"))) {
                    product = couponProduct;
                }
            }
        }
        if (product == null) {
            throw new Failure("商品不存在");
        }
        boolean wechat = request.exchangePath.endsWith("wxpay");
        int orderId = (int) ids.incrementAndGet();
        String amount = albumId != null && !albumId.isEmpty() && request.get("hifi_album_price") != null
                ? request.get("hifi_album_price") : String.valueOf(text(product, "price"));
        JsonObject order = new JsonObject();
        order.addProperty("order_id", orderId);
        order.add("customer_id", customer.get("customer_id"));
        order.addProperty("pay_type", wechat ? "wxpay" : "alipay");
        order.addProperty("product_type", request.getInt(0, "product_type"));
        order.addProperty("product_id", productId);
        order.addProperty("hifi_album_id", albumId);
        order.add("name", product.get("name"));
        order.addProperty("amount", amount);
        order.addProperty("is_payed", 0);
        order.addProperty("status", "待支付");
        order.addProperty("created_time", now());
        collection(route.collection).add(order);
        if (wechat) {
            JsonObject prepay = new JsonObject();
            prepay.addProperty("appid", "wx-elbevik-standin");
            prepay.addProperty("partnerid", "1900000109");
            prepay.addProperty("prepayid", "wx" + orderId);
            prepay.addProperty("package", "Sign=WXPay");
            prepay.addProperty("noncestr", UUID.randomUUID().toString().replace("-", ""));
            prepay.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            prepay.addProperty("sign", "standin-unsigned");
            return prepay;
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("order", "app_id=standin&method=alipay.trade.app.pay&out_trade_no=" + orderId
                + "&total_amount=" + amount + "&subject=" + text(product, "name") + "&sign=standin-unsigned");
        answer.addProperty("order_id", orderId);
        return answer;
    }

    /** The burn-in statistics, with the counts taken from the data. */
    private JsonObject baojiStats(Route route) {
        JsonObject stats = collection(route.collection).get(0).getAsJsonObject().deepCopy();
        int vips = 0;
        for (JsonElement element : collection("customers")) {
            vips += number(element.getAsJsonObject(), "vip_remaindays") > 0 ? 1 : 0;
        }
        stats.addProperty("user_count", collection("customers").size());
        stats.addProperty("vip_user_count", vips);
        stats.addProperty("baoji_earphone_count", collection("uearphones").size() + collection("customer_earphones").size());
        stats.addProperty("earphone_model_count", collection("earphone_models").size());
        stats.addProperty("earphone_brand_count", collection("brands").size());
        return stats;
    }

    /** The customer's ad views of today, made on first use. */
    private JsonObject adDay(Route route, String customerId) {
        for (JsonElement element : collection(route.collection)) {
            JsonObject day = element.getAsJsonObject();
            if (customerId.equals(text(day, "customer_id")) && today().equals(text(day, "date"))) {
                return day;
            }
        }
        JsonObject day = new JsonObject();
        day.addProperty("customer_id", customerId);
        day.addProperty("date", today());
        day.addProperty("point_current_count", 0);
        day.addProperty("download_current_count", 0);
        day.addProperty("baoji_current_count", 0);
        collection(route.collection).add(day);
        return day;
    }

    private static JsonObject adCounts(JsonObject day) {
        JsonObject counts = new JsonObject();
        counts.addProperty("point_total_count", AD_POINT_VIEWS);
        counts.addProperty("download_total_count", AD_DOWNLOAD_VIEWS);
        counts.addProperty("baoji_total_count", AD_BAOJI_VIEWS);
        counts.add("point_current_count", day.get("point_current_count"));
        counts.add("download_current_count", day.get("download_current_count"));
        counts.add("baoji_current_count", day.get("baoji_current_count"));
        return counts;
    }

    /**
     * Counts one reported ad view (ad_type 0 points, 1 download quota, 2 burn-in). When the day's
     * views of a task are done, the points task pays its points and the download task one more
     * download; the burn-in task only counts here (the stand-in keeps no burn-in day quota, and VIP
     * stays as the data says). The award joins the news of awards.
     */
    private JsonObject adExposure(Route route, Request request) {
        JsonObject customer = customer(request);
        JsonObject day = adDay(route, text(customer, "customer_id"));
        int type = request.getInt(-1, "ad_type");
        String[] fields = {"point_current_count", "download_current_count", "baoji_current_count"};
        int[] totals = {AD_POINT_VIEWS, AD_DOWNLOAD_VIEWS, AD_BAOJI_VIEWS};
        if (type < 0 || type > 2) {
            throw new Failure("不支持的广告类型");
        }
        int views = number(day, fields[type]);
        if (views >= totals[type]) {
            throw new Failure("今日任务已完成，明日再来");
        }
        day.addProperty(fields[type], ++views);
        if (views < totals[type]) {
            return message("message", "浏览成功(" + views + "/" + totals[type] + ")");
        }
        String reward;
        if (type == 0) {
            addPoints(customer, AD_POINTS, "观看广告奖励", 4);
            reward = "获得" + AD_POINTS + "积分";
        } else if (type == 1) {
            customer.addProperty("left_download_count", number(customer, "left_download_count") + 1);
            reward = "获得1首缓存额度";
        } else {
            reward = "煲机任务已完成";
        }
        JsonObject award = new JsonObject();
        award.add("nick_name", customer.get("nick_name"));
        award.add("image_url_l", customer.get("image_url"));
        award.addProperty("ad_type", type);
        collection("ad_awards").add(award);
        return message("message", "任务完成，" + reward);
    }

    /** An order for a partner's product, to the given contact; it waits unpaid. */
    private JsonObject addCoopOrder(Route route, Request request) {
        customerById(request.get("uid"));
        for (String field : new String[]{"user_name", "address", "mobile_no"}) {
            if (request.get(field) == null || request.get(field).trim().isEmpty()) {
                throw new Failure("请先选择联系方式");
            }
        }
        JsonObject order = new JsonObject();
        order.addProperty("order_id", "co" + ids.incrementAndGet());
        for (String field : new String[]{"uid", "type", "client", "user_name", "address", "mobile_no"}) {
            order.addProperty(field, request.get(field));
        }
        order.addProperty("is_payed", 0);
        order.addProperty("pid", "");
        order.addProperty("createdAt", now());
        collection(route.collection).add(order);
        JsonObject data = new JsonObject();
        data.add("order_id", order.get("order_id"));
        JsonObject answer = message("msg", "订单已创建");
        answer.add("data", data);
        return answer;
    }

    /** Joining a gift needs its points (deducted by the app after) and, for some, VIP. */
    private JsonObject joinGift(Route route, Request request) {
        JsonObject gift = find(route, request);
        JsonObject customer = customerById(request.get("uid"));
        String uid = text(customer, "customer_id");
        if (gift.getAsJsonArray("join_users").contains(new com.google.gson.JsonPrimitive(uid))) {
            throw new Failure("您已经参与过了，等待开抢吧");
        }
        if (gift.get("is_vip").getAsBoolean() && number(customer, "vip_remaindays") <= 0) {
            throw new Failure("该礼品仅限VIP参与");
        }
        if (customer.get("point_totalvalue").getAsInt() < number(gift, "point")) {
            throw new Failure("积分不足，参与需要" + number(gift, "point") + "积分");
        }
        gift.getAsJsonArray("join_users").add(uid);
        gift.addProperty("join_count", number(gift, "join_count") + 1);
        return message("msg", "参与成功");
    }

    /** A joined customer robs one of the day's gifts while they last; it becomes his gift. */
    private JsonObject robGift(Route route, Request request) {
        JsonObject gift = find(route, request);
        String uid = text(customerById(request.get("uid")), "customer_id");
        com.google.gson.JsonPrimitive me = new com.google.gson.JsonPrimitive(uid);
        if (!gift.getAsJsonArray("join_users").contains(me)) {
            throw new Failure("请先参与再来抢");
        }
        if (gift.getAsJsonArray("send_users").contains(me)) {
            throw new Failure("您今天已经抢到了");
        }
        if (gift.getAsJsonArray("send_users").size() >= number(gift, "daily_count") || number(gift, "total_stock") <= 0) {
            throw new Failure("今天的礼品已被抢完，明天再来");
        }
        gift.getAsJsonArray("send_users").add(uid);
        gift.addProperty("total_stock", number(gift, "total_stock") - 1);
        JsonObject mine = new JsonObject();
        mine.addProperty("_id", "ug" + ids.incrementAndGet());
        mine.add("gift_id", gift.get("_id"));
        for (String field : new String[]{"type", "name", "link_url", "img_url", "icon_url"}) {
            mine.add(field, gift.get(field));
        }
        mine.addProperty("expiredAt", daysFromToday(30) + " 23:59:59");
        mine.addProperty("sendAt", now());
        mine.addProperty("uid", uid);
        mine.addProperty("is_send", true);
        collection("ugifts").add(mine);
        return message("msg", "抢到了" + text(gift, "name") + "，请到我的礼品中查看");
    }

    /**
     * JD coupons of a channel (eliteId, 0 for all) and of earphones only (is_earphone=1), found by
     * name, sorted by sortName (sort 1 up, -1 down).
     */
    private JsonObject jdCoupons(Route route, Request request) {
        String elite = request.get("eliteId");
        boolean earphones = "1".equals(request.get("is_earphone"));
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : listAll(route, request)) {
            JsonObject item = element.getAsJsonObject();
            if ((elite == null || "0".equals(elite) || elite.equals(text(item, "eliteId"))) && (!earphones || number(item, "is_earphone") == 1)) {
                found.add(item);
            }
        }
        String sortName = String.valueOf(request.get("sortName"));
        int sort = "-1".equals(request.get("sort")) ? -1 : 1;
        found.sort((a, b) -> sort * Double.compare(jdSortValue(a, sortName), jdSortValue(b, sortName)));
        JsonArray items = new JsonArray();
        for (JsonObject item : found) {
            items.add(item);
        }
        return pageOf(items, request);
    }

    private static double jdSortValue(JsonObject item, String sortName) {
        switch (sortName) {
            case "price":
                return item.getAsJsonObject("priceInfo").get("lowestCouponPrice").getAsDouble();
            case "discount":
                return item.getAsJsonObject("couponInfo").get("discount").getAsDouble();
            case "comment":
                return number(item, "comments");
            default:
                return number(item, "inOrderCount30DaysSku");
        }
    }

    /**
     * A new address of the user (the first one becomes the default), or changes to one; an
     * address made the default takes that from the user's others.
     */
    private JsonObject saveAddress(Route route, Request request) {
        for (String field : new String[]{"name", "mobile_no", "address"}) {
            if (request.get(field) == null || request.get(field).trim().isEmpty()) {
                throw new Failure("请填写完整的联系人、手机号和地址");
            }
        }
        JsonObject address;
        String said;
        boolean first = true;
        if (route.op.equals("addAddress")) {
            String uid = text(customerById(request.get("uid")), "customer_id");
            for (JsonElement element : collection(route.collection)) {
                first &= !uid.equals(text(element.getAsJsonObject(), "uid"));
            }
            address = new JsonObject();
            address.addProperty("_id", "ad" + ids.incrementAndGet());
            address.addProperty("uid", uid);
            said = "添加成功";
        } else {
            address = find(route, request);
            said = "修改成功";
        }
        address.addProperty("name", request.get("name"));
        address.addProperty("address", request.get("address"));
        address.addProperty("mobile_no", request.get("mobile_no"));
        address.addProperty("tag", request.get("tag") == null ? "" : request.get("tag"));
        if (route.op.equals("addAddress")) {
            address.addProperty("is_default", first);
            collection(route.collection).add(address);
        }
        if (request.get("is_default") != null) {
            boolean isDefault = "1".equals(request.get("is_default"));
            if (isDefault) {
                for (JsonElement element : collection(route.collection)) {
                    if (text(address, "uid").equals(text(element.getAsJsonObject(), "uid"))) {
                        element.getAsJsonObject().addProperty("is_default", false);
                    }
                }
            }
            address.addProperty("is_default", isDefault);
        }
        JsonObject answer = message("msg", said);
        answer.add("data", address);
        return answer;
    }

    /** A message of the user to the service, waiting for its reply. */
    private JsonObject addFeedback(Route route, Request request) {
        JsonObject customer = customerById(request.get("uid"));
        String content = request.get("content");
        if (content == null || content.trim().isEmpty()) {
            throw new Failure("反馈内容不能为空");
        }
        JsonObject feedback = new JsonObject();
        feedback.addProperty("status_code", 0);
        feedback.addProperty("createdAt", now());
        feedback.addProperty("nickname", request.get("nickname") != null ? request.get("nickname") : text(customer, "nick_name"));
        feedback.addProperty("reply_name", "");
        feedback.addProperty("reply_content", "");
        feedback.addProperty("status", "待回复");
        feedback.addProperty("content", content);
        feedback.addProperty("_id", "fb" + ids.incrementAndGet());
        feedback.addProperty("client", request.get("client"));
        feedback.add("uid", customer.get("customer_id"));
        feedback.addProperty("updatedAt", now());
        feedback.addProperty("version_code", request.get("version_code"));
        collection(route.collection).add(feedback);
        return message("msg", "留言成功，客服会尽快回复您");
    }

    /** A comment of the signed-in customer on a subject (subject_type 300: a song of the FM). */
    private JsonObject addComment(Route route, Request request) {
        JsonObject customer = customer(request);
        String content = request.get("content");
        if (content == null || content.trim().isEmpty()) {
            throw new Failure("评论不能为空");
        }
        JsonObject comment = new JsonObject();
        comment.addProperty("id", (int) ids.incrementAndGet());
        comment.addProperty("content", content);
        comment.addProperty("created_time", now());
        comment.addProperty("customer_id", Integer.parseInt(text(customer, "customer_id")));
        comment.add("create_user_name", customer.get("nick_name"));
        comment.add("create_user_image", customer.get("image_url"));
        comment.addProperty("reply_count", 0);
        comment.addProperty("up_count", 0);
        comment.addProperty("down_count", 0);
        comment.addProperty("subject_id", request.get("subject_id"));
        comment.addProperty("subject_type", request.getInt(0, "subject_type"));
        collection(route.collection).add(comment);
        return message("message", "评论成功");
    }

    // ---- the old app (camel-case records in old_* collections; passwords stay in customers) ----

    /** The old app's record of a customer, by uid, with the counts its user centre shows. */
    private JsonObject oldCustomer(String uid) {
        for (JsonElement element : collection("old_customers")) {
            if (String.valueOf(uid).equals(text(element.getAsJsonObject(), "uid"))) {
                return element.getAsJsonObject();
            }
        }
        throw new Failure("用户不存在");
    }

    private JsonObject oldCustomerShown(JsonObject customer) {
        String uid = text(customer, "uid");
        JsonObject shown = customer.deepCopy();
        int msgs = 0;
        for (JsonElement element : collection("old_msgs")) {
            msgs += uid.equals(text(element.getAsJsonObject(), "userId")) ? 1 : 0;
        }
        int feedbacks = 0;
        for (JsonElement element : collection("old_feedbacks")) {
            feedbacks += uid.equals(text(element.getAsJsonObject(), "userId")) ? 1 : 0;
        }
        int fans = 0;
        for (JsonElement element : collection("old_customers")) {
            JsonArray focused = element.getAsJsonObject().getAsJsonArray("focusedCustomers");
            fans += focused != null && focused.contains(new com.google.gson.JsonPrimitive(uid)) ? 1 : 0;
        }
        shown.addProperty("focusNum", String.valueOf(customer.getAsJsonArray("focusedForums").size()));
        shown.addProperty("msgNum", String.valueOf(msgs));
        shown.addProperty("feedbackNum", String.valueOf(feedbacks));
        shown.addProperty("myFocusedCustomers", String.valueOf(customer.getAsJsonArray("focusedCustomers").size()));
        shown.addProperty("customersFocusdMe", String.valueOf(fans));
        return shown;
    }

    /** Mobile and password (checked against customers), or a third-party id stored on the record. */
    private JsonObject oldLogin(Route route, Request request) {
        JsonObject found = null;
        if (route.keys.length == 0) {
            JsonObject account = findCustomer("mobile_no", String.valueOf(request.get("mobile")));
            if (account == null || !String.valueOf(request.get("pwd")).equals(text(account, "password"))) {
                throw new Failure("账号或密码错误");
            }
            found = oldCustomer(text(account, "customer_id"));
        } else {
            String[] names = route.keys[0].split(">");
            String wanted = request.get(names[0]);
            for (JsonElement element : collection(route.collection)) {
                if (wanted != null && !wanted.isEmpty() && wanted.equals(text(element.getAsJsonObject(), names[1]))) {
                    found = element.getAsJsonObject();
                }
            }
            if (found == null) {
                throw new Failure("账号不存在");
            }
        }
        String session = UUID.randomUUID().toString();
        sessions.put(session, text(found, "uid"));
        JsonObject answer = new JsonObject();
        answer.add("uid", found.get("uid"));
        answer.addProperty("sessionId", session);
        answer.add("nickName", found.get("nickName"));
        return answer;
    }

    private JsonObject oldSms(Request request) {
        String mobile = request.get("mobile");
        if (mobile == null || !mobile.matches("1\\d{10}")) {
            throw new Failure("请输入正确的手机号");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(mobile, code);
        log("SMS code for " + mobile + ": " + code);
        return message("MSG", "短信已发送");
    }

    private void oldCheckCode(String mobile, String code) {
        if (mobile == null || code == null || !code.equals(codes.get(mobile))) {
            throw new Failure("验证码错误");
        }
        codes.remove(mobile);
    }

    /** A new account: its password in customers, its old-app record in old_customers. */
    private JsonObject oldRegister(Request request) {
        String mobile = request.get("mobile");
        oldCheckCode(mobile, request.get("code"));
        if (findCustomer("mobile_no", mobile) != null) {
            throw new Failure("该手机号已注册");
        }
        String pwd = request.get("pwd");
        if (pwd == null || pwd.length() < 6) {
            throw new Failure("密码至少6位");
        }
        String uid = String.valueOf(ids.incrementAndGet());
        JsonObject account = new JsonObject();
        account.addProperty("customer_id", uid);
        account.addProperty("mobile_no", mobile);
        account.addProperty("password", pwd);
        account.addProperty("nick_name", "用户" + mobile.substring(7));
        collection("customers").add(account);
        JsonObject customer = oldNewCustomer(uid, "用户" + mobile.substring(7));
        customer.addProperty("mobile", mobile);
        return customer;
    }

    private JsonObject oldNewCustomer(String uid, String nickName) {
        JsonObject customer = new JsonObject();
        customer.addProperty("uid", uid);
        customer.addProperty("mobile", "");
        customer.addProperty("nickName", nickName);
        customer.addProperty("imageUrl_L", "http://defaultPicL.jpg");
        customer.addProperty("imgUrl", "http://defaultPicL.jpg");
        customer.addProperty("credit", "0");
        customer.addProperty("degree", "1");
        customer.addProperty("upLevelProgress", 0);
        customer.addProperty("inviteNo", "BE" + uid);
        customer.addProperty("giftNo", "0");
        customer.addProperty("isVip", 0);
        customer.addProperty("storyMsgOn", 1);
        customer.addProperty("forumMsgOn", 1);
        customer.addProperty("tucaoMsgOn", 1);
        customer.addProperty("qqOpenId", "");
        customer.addProperty("weiboOpenId", "");
        customer.addProperty("wechatOpenId", "");
        customer.add("focusedForums", new JsonArray());
        customer.add("focusedCustomers", new JsonArray());
        collection("old_customers").add(customer);
        return customer;
    }

    private JsonObject oldResetPassword(Request request) {
        String mobile = request.get("mobile");
        JsonObject account = findCustomer("mobile_no", String.valueOf(mobile));
        if (account == null) {
            throw new Failure("该手机号未注册");
        }
        oldCheckCode(mobile, request.get("code"));
        String pwd = request.get("pwd");
        if (pwd == null || pwd.length() < 6) {
            throw new Failure("密码至少6位");
        }
        account.addProperty("password", pwd);
        return message("MSG", "修改成功");
    }

    /** Joins a third-party account (sourceType/sourceId) to a mobile account (targetId, password). */
    private JsonObject oldBind(Request request) {
        String mobile = request.get("targetId");
        oldCheckCode(mobile, request.get("code"));
        JsonObject account = findCustomer("mobile_no", String.valueOf(mobile));
        if (account == null || !String.valueOf(request.get("password")).equals(text(account, "password"))) {
            throw new Failure("账号或密码错误");
        }
        JsonObject customer = oldCustomer(text(account, "customer_id"));
        String type = String.valueOf(request.get("sourceType"));
        if (!type.matches("qq|weibo|wechat")) {
            throw new Failure("不支持的账号类型");
        }
        customer.addProperty(type + "OpenId", request.get("sourceId"));
        return oldCustomerShown(customer);
    }

    /** Sets the sent fields on the item that the path names (not the path's own values). */
    private JsonObject oldUpdate(Route route, Request request) {
        JsonObject item = find(route, request);
        for (Map.Entry<String, String> param : request.params.entrySet()) {
            if (!param.getKey().startsWith("path.") && !request.params.containsKey("path." + param.getKey())
                    && !param.getKey().equals("uid")) {
                JsonElement old = item.get(param.getKey());
                if (old != null && old.isJsonPrimitive() && old.getAsJsonPrimitive().isNumber() && param.getValue().matches("-?\\d+")) {
                    item.addProperty(param.getKey(), Long.parseLong(param.getValue()));
                } else {
                    item.addProperty(param.getKey(), param.getValue());
                }
            }
        }
        JsonObject answer = route.collection.equals("old_customers") ? oldCustomerShown(item) : item.deepCopy();
        answer.addProperty("isSuccess", true);
        return answer;
    }

    /** A new item of the path's user: an earphone, comment, tucao, listing, feedback or model. */
    private JsonObject oldAdd(Route route, Request request) {
        JsonObject item = new JsonObject();
        for (Map.Entry<String, String> param : request.params.entrySet()) {
            if (!param.getKey().startsWith("path.")) {
                item.addProperty(param.getKey(), param.getValue());
            }
        }
        item.addProperty("uid", String.valueOf(ids.incrementAndGet()));
        item.addProperty("createdTime", System.currentTimeMillis());
        JsonObject customer = request.get("userId") == null ? null : oldCustomer(request.get("userId"));
        switch (route.collection) {
            case "old_earphones": {
                JsonObject model = oldItem("old_models", request.get("modelId"));
                item.add("model", model.get("name"));
                item.add("imageUrl", model.get("imageUrl_D"));
                item.add("resistance", model.get("resistance"));
                item.add("forumId", model.get("forumId"));
                if (!item.has("nickName") || text(item, "nickName").trim().isEmpty()) {
                    item.add("nickName", model.get("name"));
                }
                item.addProperty("process", 0);
                item.addProperty("goalTime", 0);
                item.addProperty("totalDuration", 0);
                item.addProperty("planId", "p" + text(item, "uid"));
                JsonObject plan = collection("old_default_plans").get(0).getAsJsonObject().deepCopy();
                plan.addProperty("uid", text(item, "planId"));
                plan.add("earphoneId", item.get("uid"));
                plan.addProperty("name", "我的" + text(model, "name") + "煲机计划");
                plan.addProperty("curTime", 0);
                plan.addProperty("lastUpdate", System.currentTimeMillis());
                collection("old_plans").add(plan);
                break;
            }
            case "old_models":
                item.addProperty("brandName", request.get("brandName"));
                item.addProperty("imageUrl_D", "");
                item.addProperty("criticismAmount", "0");
                item.addProperty("resistance", "32");
                item.addProperty("forumId", "");
                item.addProperty("action", "USER_CREATED");
                break;
            case "old_feedbacks":
            case "old_forum_criticisms":
            case "old_story_criticisms":
            case "old_tucaos":
                if (request.get("curMsg") == null || request.get("curMsg").trim().isEmpty()) {
                    throw new Failure("内容不能为空");
                }
                item.add("userNickName", customer.get("nickName"));
                item.add("userImageUrl", customer.get("imageUrl_L"));
                item.addProperty("zanNum", "0");
                item.addProperty("badNum", "0");
                if (route.collection.equals("old_tucaos")) {
                    item.add("toUserId", oldItem("old_earphones", request.get("earphoneId")).get("userId"));
                } else if (route.collection.equals("old_story_criticisms")) {
                    oldCount(oldItem("old_stories", request.get("storyId")), "criticismsNum");
                } else if (route.collection.equals("old_forum_criticisms")) {
                    oldCount(oldItem("old_forums", request.get("forumId")), "criticismAmount");
                }
                break;
            case "old_secondhand":
                item.add("imgUrl", customer.get("imgUrl"));
                item.add("images", new JsonArray());
                break;
            default:
                break;
        }
        collection(route.collection).add(item);
        return item;
    }

    private static void oldCount(JsonObject item, String field) {
        item.addProperty(field, String.valueOf(Integer.parseInt(text(item, field)) + 1));
    }

    private JsonObject oldItem(String collection, String uid) {
        for (JsonElement element : collection(collection)) {
            if (String.valueOf(uid).equals(text(element.getAsJsonObject(), "uid"))) {
                return element.getAsJsonObject();
            }
        }
        throw new Failure("没有找到数据");
    }

    /** A reply to a comment: a new comment on the same subject that quotes it, and a message to its author. */
    private JsonObject oldReply(Route route, Request request) {
        JsonObject target = oldItem(route.collection, request.get("criticismId"));
        JsonObject customer = oldCustomer(request.get("userId"));
        if (request.get("curMsg") == null || request.get("curMsg").trim().isEmpty()) {
            throw new Failure("内容不能为空");
        }
        JsonObject item = new JsonObject();
        item.addProperty("uid", String.valueOf(ids.incrementAndGet()));
        for (String field : new String[]{"forumId", "storyId", "earphoneId"}) {
            if (target.has(field)) {
                item.add(field, target.get(field));
            }
        }
        item.addProperty("userId", text(customer, "uid"));
        item.add("userNickName", customer.get("nickName"));
        item.add("userImageUrl", customer.get("imageUrl_L"));
        item.addProperty("curMsg", request.get("curMsg"));
        item.add("lastUserNickName", target.get("userNickName"));
        item.add("lastMsg", target.get("curMsg"));
        item.add("toUserId", target.get("userId"));
        item.addProperty("zanNum", "0");
        item.addProperty("badNum", "0");
        item.addProperty("createdTime", System.currentTimeMillis());
        collection(route.collection).add(item);
        JsonObject msg = new JsonObject();
        msg.addProperty("uid", "m" + ids.incrementAndGet());
        msg.add("userId", target.get("userId"));
        msg.addProperty("msgType", route.collection.equals("old_story_criticisms") ? "STORY_MSG"
                : route.collection.equals("old_tucaos") ? "TUCAO_MSG" : "FORUM_MSG");
        msg.addProperty("lastMsg", request.get("curMsg"));
        msg.addProperty("createdTime", System.currentTimeMillis());
        JsonObject content = new JsonObject();
        content.add("userNickName", customer.get("nickName"));
        content.add("userImageUrl", customer.get("imageUrl_L"));
        content.addProperty("lastMsg", request.get("curMsg"));
        for (String field : new String[]{"forumId", "storyId", "earphoneId", "linkUrl"}) {
            content.add(field, target.has(field) ? target.get(field) : new com.google.gson.JsonPrimitive(""));
        }
        msg.add("content", content);
        collection("old_msgs").add(msg);
        return item;
    }

    /** A like ("up") or dislike ("down") of the path's item, once per customer. */
    private JsonObject oldZan(Route route, Request request) {
        JsonObject item = find(route, request);
        String uid = text(oldCustomer(request.get("userId")), "uid");
        if (!item.has("zanUsers")) {
            item.add("zanUsers", new JsonArray());
        }
        if (item.getAsJsonArray("zanUsers").contains(new com.google.gson.JsonPrimitive(uid))) {
            throw new Failure("您已经评价过了");
        }
        item.getAsJsonArray("zanUsers").add(uid);
        String field = "down".equals(request.get("state")) ? "badNum" : "zanNum";
        item.addProperty(field, String.valueOf(Integer.parseInt(String.valueOf(text(item, field) == null ? "0" : text(item, field))) + 1));
        JsonObject answer = new JsonObject();
        answer.addProperty("zanNum", text(item, "zanNum") == null ? "0" : text(item, "zanNum"));
        answer.addProperty("badNum", text(item, "badNum") == null ? "0" : text(item, "badNum"));
        return answer;
    }

    /** Follows or unfollows a forum or customer (route.idField names the customer's list). */
    private JsonObject oldFocus(Route route, Request request) {
        JsonObject customer = oldCustomer(request.get("id"));
        String target = request.get("target");
        oldItem(route.idField.equals("focusedForums") ? "old_forums" : "old_customers", target);
        JsonArray list = customer.getAsJsonArray(route.idField);
        com.google.gson.JsonPrimitive value = new com.google.gson.JsonPrimitive(target);
        if (list.contains(value)) {
            list.remove(value);
            return message("MSG", "已取消关注");
        }
        list.add(value);
        return message("MSG", "关注成功");
    }

    /** The forums or customers in the customer's list (route.idField). */
    private JsonArray oldFocused(Route route, Request request) {
        JsonArray items = new JsonArray();
        for (JsonElement id : oldCustomer(request.get("id")).getAsJsonArray(route.idField)) {
            JsonObject item = oldItem(route.collection, id.getAsString());
            items.add(route.collection.equals("old_customers") ? oldPublic(item) : item);
        }
        return items;
    }

    private JsonArray oldFans(Request request) {
        String uid = text(oldCustomer(request.get("id")), "uid");
        JsonArray items = new JsonArray();
        for (JsonElement element : collection("old_customers")) {
            if (element.getAsJsonObject().getAsJsonArray("focusedCustomers").contains(new com.google.gson.JsonPrimitive(uid))) {
                items.add(oldPublic(element.getAsJsonObject()));
            }
        }
        return items;
    }

    private static JsonObject oldPublic(JsonObject customer) {
        JsonObject shown = new JsonObject();
        for (String field : new String[]{"uid", "nickName", "imageUrl_L", "imgUrl", "credit", "degree", "inviteNo"}) {
            shown.add(field, customer.get(field));
        }
        return shown;
    }

    /** A subject's comments: the most liked ones and the latest, a page at a time. */
    private JsonObject oldCriticisms(Route route, Request request) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement element : listAll(route, request)) {
            all.add(element.getAsJsonObject());
        }
        all.sort((a, b) -> Long.compare(b.get("createdTime").getAsLong(), a.get("createdTime").getAsLong()));
        JsonArray latest = new JsonArray();
        for (JsonObject item : all) {
            latest.add(item);
        }
        JsonArray amazing = new JsonArray();
        if (request.getInt(0, "page") == 0) {
            for (JsonObject item : all) {
                if (Integer.parseInt(text(item, "zanNum")) >= 10) {
                    amazing.add(item);
                }
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("amazingCriticisms", amazing);
        answer.add("latestCriticisms", pageOfOld(latest, request.getInt(0, "page")));
        return answer;
    }

    private static JsonArray pageOfOld(JsonArray items, int page) {
        JsonArray pageItems = new JsonArray();
        for (int i = Math.max(page, 0) * 20; i < items.size() && pageItems.size() < 20; i++) {
            pageItems.add(items.get(i));
        }
        return pageItems;
    }

    /** The daily sign-in or share award: some credit, once a day of each kind. */
    private JsonObject oldAward(Request request) {
        JsonObject customer = oldCustomer(request.get("userId"));
        String type = String.valueOf(request.get("giftType"));
        String day = now().substring(0, 10);
        if (!customer.has("awards")) {
            customer.add("awards", new JsonObject());
        }
        if (day.equals(text(customer.getAsJsonObject("awards"), type))) {
            return message("ERROR", "AWARD_SHARE".equals(type) ? "今天的分享奖励已领取" : "今天已经签到过了");
        }
        customer.getAsJsonObject("awards").addProperty(type, day);
        int score = "AWARD_SHARE".equals(type) ? 2 : 5;
        customer.addProperty("credit", String.valueOf(Integer.parseInt(text(customer, "credit")) + score));
        return message("score", String.valueOf(score));
    }

    /** Gives some of the customer's credit to another customer or to a story's writer. */
    private JsonObject oldReward(Request request) {
        JsonObject giver = oldCustomer(request.get("userId"));
        JsonObject receiver = request.get("storyId") != null
                ? oldItem("old_stories", request.get("storyId")) : oldCustomer(request.get("targetId"));
        int amount = Integer.parseInt(String.valueOf(request.get("amount")).trim());
        if (amount <= 0) {
            throw new Failure("打赏数额不正确");
        }
        if (Integer.parseInt(text(giver, "credit")) < amount) {
            throw new Failure("积分不足");
        }
        giver.addProperty("credit", String.valueOf(Integer.parseInt(text(giver, "credit")) - amount));
        String field = receiver.has("reward") ? "reward" : "credit";
        receiver.addProperty(field, String.valueOf(Integer.parseInt(text(receiver, field)) + amount));
        JsonObject answer = message("reward", String.valueOf(amount));
        if (receiver.has("scoreNum")) {
            // a story's rewards are its score, which the old app reads back from the answer
            receiver.addProperty("scoreNum", String.valueOf(Integer.parseInt(text(receiver, "scoreNum")) + amount));
            answer.add("scoreNum", receiver.get("scoreNum"));
        }
        return answer;
    }

    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = (b == null ? "0" : b).split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? Integer.parseInt(x[i]) : 0;
            int q = i < y.length ? Integer.parseInt(y[i]) : 0;
            if (p != q) {
                return Integer.compare(p, q);
            }
        }
        return 0;
    }

    private JsonObject upload(Request request) {
        if (request.fileData == null) {
            throw new Failure("没有上传文件");
        }
        String name = UUID.randomUUID() + extension(request.fileName);
        files.put(name, request.fileData);
        JsonObject answer = new JsonObject();
        answer.addProperty("url", baseUrl + "/files/" + name);
        return answer;
    }

    /** Seconds of each track the seed names. */
    static final int TONE_SECONDS = 5;

    /**
     * A file the seed names, made when it is asked for: a track is a short plain tone (a WAV,
     * 8 kHz mono, whatever the name's extension says), an image a placeholder of one solid
     * colour. The name sets the pitch or the colour, so that items tell apart. Null for a name of
     * another kind.
     */
    static byte[] seedFile(String name) {
        String extension = extension(name).toLowerCase(java.util.Locale.ROOT);
        int hash = name.hashCode() & 0x7fffffff;
        if (extension.matches("\\.(mp3|wav|flac)")) {
            int rate = 8000;
            int samples = rate * TONE_SECONDS;
            java.nio.ByteBuffer wav = java.nio.ByteBuffer.allocate(44 + 2 * samples).order(java.nio.ByteOrder.LITTLE_ENDIAN);
            wav.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + 2 * samples).put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII))
                    .putInt(16).putShort((short) 1).putShort((short) 1).putInt(rate).putInt(2 * rate).putShort((short) 2).putShort((short) 16)
                    .put("data".getBytes(StandardCharsets.US_ASCII)).putInt(2 * samples);
            int hertz = 220 + 20 * (hash % 23);
            for (int i = 0; i < samples; i++) {
                double fade = Math.min(1, Math.min(i, samples - i) / 400.0);
                wav.putShort((short) (8000 * fade * Math.sin(2 * Math.PI * hertz * i / rate)));
            }
            return wav.array();
        }
        if (extension.matches("\\.(png|jpg|jpeg|gif)")) {
            java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(64, 64, java.awt.image.BufferedImage.TYPE_INT_RGB);
            int colour = 0x404040 + ((hash & 0x7f) << 16) + ((hash >> 7 & 0x7f) << 8) + (hash >> 14 & 0x7f);
            for (int y = 0; y < 64; y++) {
                for (int x = 0; x < 64; x++) {
                    image.setRGB(x, y, colour);
                }
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            try {
                javax.imageio.ImageIO.write(image, "png", png);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            return png.toByteArray();
        }
        return null;
    }

    private static String extension(String fileName) {
        int dot = fileName == null ? -1 : fileName.lastIndexOf('.');
        return dot < 0 ? "" : fileName.substring(dot);
    }

    static String text(JsonObject item, String field) {
        JsonElement value = item.get(field);
        return value == null || value.isJsonNull() ? null : value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }

    // ---- envelopes ----

    private void answer(HttpExchange exchange, Route route, JsonElement payload, String message) throws IOException {
        if (route.api == Api.OLD || route.raw) {
            send(exchange, 200, "application/json", (route.api == Api.OLD ? oldGson : gson).toJson(payload).getBytes(StandardCharsets.UTF_8));
            return;
        }
        JsonObject body = new JsonObject();
        if (route.api == Api.WEB) {
            body.addProperty("code", "000000");
            body.addProperty("message", message);
        } else {
            body.addProperty("code", 0);
            body.addProperty(route.api == Api.NODE ? "msg" : "message", message);
        }
        if (route.wrap.isEmpty()) {
            for (Map.Entry<String, JsonElement> field : payload.getAsJsonObject().entrySet()) {
                body.add(field.getKey(), field.getValue());
            }
        } else {
            JsonObject parent = body;
            String[] parts = route.wrap.split("\\.");
            for (int i = 0; i < parts.length - 1; i++) {
                JsonObject child = new JsonObject();
                parent.add(parts[i], child);
                parent = child;
            }
            parent.add(parts[parts.length - 1], payload);
        }
        send(exchange, 200, "application/json", gson.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private void fail(HttpExchange exchange, Api api, Failure failure) throws IOException {
        JsonObject body = new JsonObject();
        int status = 200;
        switch (api) {
            case WEB:
                body.addProperty("code", failure.unauthorized ? "100401" : "100001");
                body.addProperty("message", failure.getMessage());
                break;
            case NODE:
                body.addProperty("code", failure.unauthorized ? 401 : 1);
                body.addProperty("error", failure.getMessage());
                break;
            case NEST:
                body.addProperty("code", 1);
                body.addProperty("message", failure.getMessage());
                break;
            default:
                status = failure.unauthorized ? 401 : 206;
                body.addProperty("ERROR", failure.getMessage());
        }
        send(exchange, status, "application/json", gson.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().add("Content-Type", type + (type.startsWith("application/json") ? "; charset=utf-8" : ""));
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    // ---- requests: query string, form or multipart body ----

    static final class Request {
        final Map<String, String> params = new LinkedHashMap<>();
        final String exchangePath;
        /** The body when it is not multipart (the old app sends JSON). */
        String body;
        String fileName;
        byte[] fileData;

        Request(HttpExchange exchange) throws IOException {
            exchangePath = exchange.getRequestURI().getPath();
            parseQuery(exchange.getRequestURI().getRawQuery());
            byte[] body = readAll(exchange.getRequestBody());
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/form-data")) {
                parseMultipart(body, type.substring(type.indexOf("boundary=") + 9));
            } else if (body.length > 0) {
                this.body = new String(body, StandardCharsets.UTF_8);
                if (exchangePath.startsWith("/backend/") && this.body.trim().startsWith("{")) {
                    return;
                }
                parseQuery(this.body);
            }
        }

        String get(String name) {
            return params.get(name);
        }

        int getInt(int fallback, String... names) {
            for (String name : names) {
                String value = params.get(name);
                if (value != null && !value.isEmpty()) {
                    return Integer.parseInt(value);
                }
            }
            return fallback;
        }

        private void parseQuery(String query) {
            if (query == null || query.isEmpty()) {
                return;
            }
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                params.put(decode(key), decode(value));
            }
        }

        private static String decode(String text) {
            try {
                return URLDecoder.decode(text, "UTF-8");
            } catch (IOException e) {
                return text;
            }
        }

        private void parseMultipart(byte[] body, String boundary) {
            String text = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : text.split("--" + boundary)) {
                int headerEnd = part.indexOf("\r\n\r\n");
                if (headerEnd < 0) {
                    continue;
                }
                String headers = part.substring(0, headerEnd);
                String content = part.substring(headerEnd + 4, Math.max(headerEnd + 4, part.length() - 2));
                String name = attribute(headers, "name");
                String fileName = attribute(headers, "filename");
                if (fileName != null) {
                    this.fileName = fileName;
                    this.fileData = content.getBytes(StandardCharsets.ISO_8859_1);
                } else if (name != null) {
                    params.put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
                }
            }
        }

        private static String attribute(String headers, String name) {
            int at = headers.indexOf(" " + name + "=\"");
            if (at < 0) {
                at = headers.indexOf(";" + name + "=\"");
            }
            if (at < 0) {
                return null;
            }
            int start = at + name.length() + 3;
            return headers.substring(start, headers.indexOf('"', start));
        }

        private static byte[] readAll(InputStream in) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return out.toByteArray();
        }
    }
}
