/*
 * String constants for the stats pipeline: the device-info endpoint and its parameter names, the
 * action names that fill the action segment of StatsReporter.buildEncodedKey, the per-action
 * parameter names that toQueryString joins, and a set of action-type values. Every field is public
 * static and not final, so any code can reassign one, and each later report built from it sees the
 * new value.
 */
package com.branelia.analytics;

public class StatsKeys
{
	/**
	 * reportDeviceInfo appends its parameter string straight after this value. The trailing "?" is
	 * therefore what separates the path from the query, and without it "datatype=..." would run
	 * into the path.
	 */
	public static String statsUrl = "http://stats.example/appsta.js?";
	
	/**
	 * Only reportDeviceInfo uses the keys from here to sver, in a fixed order. The parameters up
	 * to and including isupdate are hashed into the signature, so renaming one of those keys
	 * changes the signed input the receiver must reproduce.
	 */
	public static String dataTypeKey = "datatype";
	public static String osKey = "os";
	public static String versionKey = "vr";
	public static String pbKey = "pb";
	public static String userKey = "userkey";
	public static String userAgentKey = "ua";
	public static String pushIdKey = "pushid";
	public static String sessionKey = "session";
	public static String isUpdateKey = "isupdate";
	public static String softwareVersionKey = "sver";
	/**
	 * The sig parameter and sver are appended after the signature has been computed, so neither is
	 * ever part of the hashed text.
	 */
	public static String signatureKey = "sig";
	
	/**
	 * Each actionParam value is "ac" followed by the number in the field's name. Keys like these
	 * go into the maps that toQueryString joins with "$" and "=", and buildEncodedKey then joins
	 * segments with "#". A key holding any of those three characters would blur the boundaries,
	 * because nothing escapes them before the final URL encoding.
	 */
	public static String actionParam1 = "ac1";
	public static String actionParam2 = "ac2";
	public static String actionParam3 = "ac3";
	public static String actionParam4 = "ac4";
	public static String actionParam5 = "ac5";
	public static String actionParam6 = "ac6";
	public static String actionParam7 = "ac7";
	public static String actionParam8 = "ac8";
	public static String actionParam9 = "ac9";
	public static String actionParam10 = "ac10";
	public static String actionParam11 = "ac11";
	public static String actionParam12 = "ac12";
	public static String actionParam13 = "ac13";
	public static String actionParam14 = "ac14";
	public static String actionParam15 = "ac15";
	public static String actionParam16 = "ac16";
	public static String actionParam17 = "ac17";
	public static String actionParam18 = "ac18";
	public static String actionParam19 = "ac19";
	public static String actionParam20 = "ac20";
	public static String actionParam21 = "ac21";
	public static String actionParam22 = "ac22";
	public static String actionParam23 = "ac23";
	public static String actionParam24 = "ac24";
	public static String actionParam25 = "ac25";
	public static String actionParam26 = "ac26";
	public static String actionParam27 = "ac27";
	public static String actionParam28 = "ac28";
	public static String actionParam29 = "ac29";
	public static String actionParam30 = "ac30";
	public static String actionParam31 = "ac31";
	public static String actionParam32 = "ac32";
	public static String actionParam33 = "ac33";
	public static String actionParam34 = "ac34";
	public static String actionParam35 = "ac35";
	public static String actionParam36 = "ac36";
	public static String actionParam37 = "ac37";
	public static String actionParam38 = "ac38";
	public static String actionParam39 = "ac39";
	public static String actionParam40 = "ac40";
	public static String actionParam41 = "ac41";
	public static String actionParam42 = "ac42";
	public static String actionParam43 = "ac43";
	public static String actionParam44 = "ac44";
	public static String actionParam45 = "ac45";
	public static String actionParam46 = "ac46";
	public static String actionParam47 = "ac47";
	public static String actionParam48 = "ac48";
	public static String actionParam49 = "ac49";
	public static String actionParam50 = "ac50";
	public static String actionParam51 = "ac51";
	public static String actionParam52 = "ac52";
	public static String actionParam53 = "ac53";
	public static String actionParam54 = "ac54";
	public static String actionParam55 = "ac55";
	public static String actionParam56 = "ac56";
	public static String actionParam57 = "ac57";
	public static String actionParam58 = "ac58";
	public static String actionParam59 = "ac59";
	public static String actionParam60 = "ac60";
	public static String actionParam61 = "ac61";
	public static String actionParam62 = "ac62";
	public static String actionParam63 = "ac63";
	public static String actionParam64 = "ac64";
	public static String actionParam65 = "ac65";
	public static String actionParam66 = "ac66";
	public static String actionParam67 = "ac67";
	public static String actionParam68 = "ac68";
	public static String actionParam69 = "ac69";
	public static String actionParam70 = "ac70";
	public static String actionParam71 = "ac71";
	public static String actionParam72 = "ac72";
	public static String actionParam73 = "ac73";
	public static String actionParam74 = "ac74";
	public static String actionParam75 = "ac75";
	public static String actionParam76 = "ac76";
	public static String actionParam77 = "ac77";
	public static String actionParam78 = "ac78";
	public static String actionParam79 = "ac79";
	public static String actionParam80 = "ac80";
	public static String actionParam83 = "ac83";
	public static String actionParam84 = "ac84";
	public static String actionParam85 = "ac85";
	public static String actionParam86 = "ac86";
	public static String actionParam87 = "ac87";
	public static String actionParam88 = "ac88";
	public static String actionParam89 = "ac89";
	public static String actionParam90 = "ac90";
	public static String actionParam91 = "ac91";
	public static String actionParam92 = "ac92";
	public static String actionParam93 = "ac93";
	public static String actionParam94 = "ac94";
	public static String actionParam95 = "ac95";
	public static String actionParam96 = "ac96";
	public static String actionParam97 = "ac97";
	public static String actionParam98 = "ac98";
	public static String actionParam99 = "ac99";
	public static String actionParam100 = "ac100";
	public static String actionParam101 = "ac101";
	public static String actionParam102 = "ac102";
	public static String actionParam103 = "ac103";
	public static String actionParam104 = "ac104";
	public static String actionParam105 = "ac105";
	public static String actionParam106 = "ac106";
	public static String actionParam107 = "ac107";
	public static String actionParam108 = "ac108";
	public static String actionParam109 = "ac109";
	public static String actionParam110 = "ac110";
	public static String actionParam111 = "ac111";
	public static String actionParam112 = "ac112";
	public static String actionParam113 = "ac113";
	public static String actionParam114 = "ac114";
	public static String actionParam115 = "ac115";
	public static String actionParam116 = "ac116";
	public static String actionParam117 = "ac117";
	public static String actionParam118 = "ac118";
	public static String actionParam119 = "ac119";
	public static String actionParam120 = "ac120";
	public static String actionParam121 = "ac121";
	public static String actionParam122 = "ac122";
	public static String actionParam123 = "ac123";
	public static String actionParam124 = "ac124";
	public static String actionParam125 = "ac125";
	public static String actionParam126 = "ac126";
	public static String actionParam127 = "ac127";
	public static String actionParam128 = "ac128";
	public static String actionParam129 = "ac129";
	public static String actionParam130 = "ac130";
	public static String actionParam131 = "ac131";
	public static String actionParam132 = "ac132";
	public static String actionParam133 = "ac133";
	public static String actionParam134 = "ac134";
	public static String actionParam135 = "ac135";
	public static String actionParam136 = "ac136";
	public static String actionParam137 = "ac137";
	public static String actionParam138 = "ac138";
	public static String actionParam139 = "ac139";
	public static String actionParam140 = "ac140";
	public static String actionParam141 = "ac141";
	public static String actionParam142 = "ac142";
	public static String actionParam143 = "ac143";
	public static String actionParam144 = "ac144";
	public static String actionParam145 = "ac145";
	public static String actionParam146 = "ac146";
	public static String actionParam147 = "ac147";
	public static String actionParam148 = "ac148";
	public static String actionParam149 = "ac149";
	public static String actionParam150 = "ac150";
	public static String actionParam151 = "ac151";
	public static String actionParam152 = "ac152";
	public static String actionParam153 = "ac153";
	public static String actionParam154 = "ac154";
	public static String actionParam155 = "ac155";
	public static String actionParam156 = "ac156";
	public static String actionParam157 = "ac157";
	public static String actionParam158 = "ac158";
	public static String actionParam159 = "ac159";
	public static String actionParam160 = "ac160";
	public static String actionParam161 = "ac161";
	public static String actionParam162 = "ac162";
	public static String actionParam163 = "ac163";
	public static String actionParam164 = "ac164";
	public static String actionParam165 = "ac165";
	public static String actionParam166 = "ac166";
	public static String actionParam167 = "ac167";
	public static String actionParam168 = "ac168";
	public static String actionParam169 = "ac169";
	
	
	/**
	 * inActionName is the action segment for the delayed launch report built in ReportTask.
	 * endActionName is the action segment for reportPlayEnd, which sends the seconds since that
	 * launch.
	 */
	public static String inActionName = "in";
	public static String endActionName = "end";
	
	/**
	 * reportActionType, reportAction and reportActionDetail all send this same action name. The
	 * server can tell them apart only by the "type" parameter and by which other keys are present.
	 */
	public static String actionKey = "action";
	
	/**
	 * Each constant from here to videoViewAction is the action segment of exactly one
	 * StatsReporter method. For example, buyAction goes with reportBuy, pushAccessAction with
	 * reportPushAccess, openPushAction with reportPushOpen, viewAction with reportView and
	 * listViewAction with reportListView.
	 */
	public static String loginAction = "login";
	public static String shareAction = "share";
	public static String searchAction = "search";
	public static String buyAction = "buy";
	public static String pushAccessAction = "pushaccess";
	public static String openPushAction = "openpush";
	public static String pageAction = "page";
	public static String kvAction = "kv";
	public static String viewAction = "v";
	public static String listViewAction = "lv";
	public static String videoViewAction = "yv";
	
	/**
	 * typeKey, actionTypeKey, loginTypeKey, shareTypeKey and searchTypeKey all hold "type".
	 * Putting two of them into one HashMap keeps only the value written last, since the map holds
	 * one entry per key string.
	 */
	public static String typeKey = "type";
	/**
	 * ReportTask sets status to "on" or "off" from the login state, and sets loc to an empty
	 * string on every launch report.
	 */
	public static String statusKey = "status";
	/**
	 * ReportTask sends mny only when the current user's guaMoney is non-null. It converts that
	 * value with string concatenation.
	 */
	public static String moneyKey = "mny";
	public static String locationKey = "loc";
	/**
	 * vipKey and vipStatusKey share the value "vip". Both are filled from getVipDaysLeft, by
	 * ReportTask and by reportLogin.
	 */
	public static String vipKey = "vip";
	/**
	 * Holds the elapsed seconds that reportPlayEnd computes as a float string, for example "60.5".
	 * viewDurationKey has the same value, but there the caller passes the duration in as text.
	 */
	public static String durationKey = "dur";
	
	public static String actionTypeKey = "type";
	
	public static String loginTypeKey = "type";
	/**
	 * reportLogin replaces every "@" in the account with "mail" before storing it under this key.
	 * It sends an empty value when no user is logged in.
	 */
	public static String accountKey = "acnt";
	public static String vipStatusKey = "vip";
	
	public static String shareTypeKey = "type";
	/**
	 * reportShare stores the caller's content under this key as given, with no trimming or
	 * escaping beyond the final URL encoding.
	 */
	public static String contentKey = "ctn";
	
	/**
	 * reportSearch puts all four search values as the caller passed them. A null argument ends up
	 * as the text "null", because toQueryString concatenates each value into a string.
	 */
	public static String searchKeyword = "key";
	public static String searchTypeKey = "type";
	public static String searchNumKey = "num";
	/**
	 * refKey, pageRefKey and viewRefKey all hold "ref". reportSearch, reportPageView and
	 * reportView each send the caller's ref under that name.
	 */
	public static String refKey = "ref";
	
	/**
	 * reportBuy and reportVideoView both send their id under idKey. pageIdKey, kvIdKey and
	 * viewIdKey share the same "id" value.
	 */
	public static String idKey = "id";
	 public static String titleKey = "title";
	 
	 /**
	  * The same "title" string as titleKey. reportPushOpen uses this field and reportPushAccess
	  * uses titleKey, so both push events carry their title under one parameter name.
	  */
	 public static String pushTitleKey = "title";
	 
	 /**
	  * Used by reportPageView, which also copies the id into StatsReporter.currentPage.
	  */
	 public static String pageIdKey = "id";
	 public static String pageRefKey = "ref";
	 
	 /**
	  * reportKv writes each of these eight keys from the argument in the matching position of its
	  * parameter list. Reordering that method's arguments would silently swap the values.
	  */
	 public static String kvIdKey = "id";
	 public static String lyKey = "ly";
	 public static String tlyKey = "tly";
	 public static String djKey = "dj";
	 public static String zmKey = "zm";
	 public static String anumKey = "anum";
	 public static String qnumKey = "qnum";
	 public static String snumKey = "snum";
	 
	 /**
	  * reportView sends all five of these keys. reportListView and reportActionDetail send all of
	  * them except ref.
	  */
	 public static String viewIdKey = "id";
	 public static String viewDurationKey = "dur";
	 /**
	  * adurKey and pnumKey are passed through as the caller's strings; no shown code parses or
	  * checks them as numbers.
	  */
	 public static String adurKey = "adur";
	 public static String pnumKey = "pnum";
	 public static String viewRefKey = "ref";
	 
	 /**
	  * reportAction sends its ct argument under this key, next to the action type.
	  */
	 public static String ctKey = "ct";
	 /**
	  * From here on, each value equals the field name without its Key suffix. The same holds for
	  * p4key, whose suffix is written in lower case.
	  */
	 public static String homeKey =  "home";
	 public static String rcdKey =  "rcd";
	 public static String srhKey =  "srh";
	 public static String prchKey =  "prch";
	 public static String cltKey =  "clt";
	 public static String stKey =  "st";
	 public static String ohomeKey =  "ohome";
	 public static String otherKey =  "other";
	 
	 public static String tydcKey =  "tydc";
	 public static String jsptKey =  "jspt";
	 public static String playKey =  "play";
	 public static String bookKey =  "book";
	 public static String moerKey =  "moer";
	 public static String rankKey =  "rank";
	 public static String hvKey =  "hv";
	 public static String xzKey =  "xz";
	 public static String jpKey =  "jp";
	 public static String zpKey =  "zp";
	 public static String nlKey =  "nl";
	 public static String kdwKey =  "kdw";
	 
	 public static String p1Key =  "p1";
	 public static String p2Key =  "p2";
	 public static String p3Key =  "p3";
	 public static String p4key =  "p4";
	 public static String p5Key =  "p5";
	 public static String p6Key =  "p6";
	 public static String p7Key =  "p7";
	 public static String p8Key =  "p8";
	 public static String p9Key =  "p9";
	 public static String p10Key =  "p10";
	 public static String p11Key =  "p11";
	 public static String p12Key =  "p12";
	 public static String p13Key =  "p13";
	 public static String p14Key =  "p14";
	 public static String p15Key =  "p15";
	 public static String p16Key =  "p16";
	 public static String p17Key =  "p17";

	/**
	 * Action types that the screens report; each value is its name in lower case.
	 */
	public static String ACTION_CHOOSE_LIBRARY = "action_choose_library";
	/**
	 * The constants written in upper case hold values with underscores, while those from
	 * actionListenTab on hold values with no separator at all. So one style's value can't be
	 * turned into the other's by changing case alone.
	 */
	public static String ANNOUNCEMENT_CLICK = "announcement_click";
	public static String BIND_RECOMMENDER = "bind_recommender";
	public static String BOOK_LINK_CLICK = "book_link_click";
	public static String CAPTURE_CLICK = "capture_click";
	public static String GROUP_PAGE = "group_page";
	public static String HOME_ADD_TOGGLE_CLICK = "home_add_toggle_click";
	public static String MEDAL_CLICK = "medal_click";
	public static String MEDAL_ITEM_CLICK = "medal_item_click";
	public static String MONEY_CHANGE = "money_change";
	public static String MOOER_CLICK = "mooer_click";
	public static String PAGE_MAIN = "page_main";
	public static String PARENT_MODE_CLICK = "parent_mode_click";
	public static String PUBLISH_WISH = "publish_wish";
	public static String RANK_CLICK = "rank_click";
	public static String READ_RECORD_CLICK = "read_record_click";
	public static String RETRY_CLICK = "retry_click";
	public static String actionListenTab = "actionlistentab";
	public static String moreTopChildrenClick = "moretopchildrenclick";
	public static String pageListenTab = "pagelistentab";
	public static String previewClick = "previewclick";
	public static String shareClick = "shareclick";
	public static String shareSuccess = "sharesuccess";
	public static String workCommentInput = "workcommentinput";
	public static String workVoiceRecord = "workvoicerecord";
	public static String workWatchTv = "workwatchtv";
}
