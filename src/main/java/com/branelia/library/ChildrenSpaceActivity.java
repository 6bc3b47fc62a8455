/*
 * Shows one child's profile space: avatar with an optional VIP crown, the name with a computed
 * age, follow and fan counts, a medal, and a paged list of the child's works. onCreate reads the
 * child id from the launching intent, where a push extra overrides it. It then wires the views and
 * requests the child's details, and the callbacks feed showChild, showMedal and the works list.
 * Works come ten per page through loadWorks, whose loading flag lets only one request run at a
 * time, and every resume reloads the first page. pendingReload holds back a fresh detail request
 * until no fragment is left on the back stack.
 */
package com.branelia.library;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.branelia.AppState;
import com.branelia.channelmobileteacher.R;
import com.branelia.event.ResultCallback;
import com.branelia.fragment.FensFragment;
import com.branelia.network.api.FocusApi;
import com.branelia.network.api.MixvideoApi;
import com.branelia.network.model.HDChildrenModel;
import com.branelia.network.model.MilitaryRankModel;
import com.branelia.network.model.WorksModel;
import com.branelia.utility.DateUtils;
import com.branelia.utility.Direction;
import com.branelia.utility.ResourceUtils;
import com.branelia.utility.ViewEffectUtils;
import com.cyrerex.lib.ui.BaseFragmentActivity;
import com.cyrerex.lib.utils.GyListScrollListener;
import com.cyrerex.lib.utils.ImageProxy;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

/**
 * 孩子空间
 */
public class ChildrenSpaceActivity extends BaseFragmentActivity {
    // 以下是初始化传入参数和初始化编辑变量
    // 传入参数
    long childrenId; // 我们通过孩子的id来获取详细信息的
    String childrenName;
    HDChildrenModel childModel; // 当前显示的孩子

    // extra1: 传孩子的id childrenId
    public static void start(Context context, boolean regist, long childrenId) {
        // 处理孩子的id是不是父母的
        if (childrenId == AppState.getInstance().getDefaultChildId()) {
            ParentModeActivity.launch(context);
        } else {
            Intent intent = new Intent(context, ChildrenSpaceActivity.class);
            // onCreate reads this "extra1" key back with a default of 0.
            intent.putExtra("extra1", childrenId);
            ViewEffectUtils.startActivityWithAnimation(context, intent, Direction.HORIZONTAL);
        }
    }

    // 以下为界面变量
    @ResId(R.id.parentmode_plv)
    PullToRefreshListView listView;

    @ResId(R.id.titlebar_back)
    private ImageView backButton; // 返回

    @ResId(R.id.parentmode_avatar)
    private ImageView avatarImage; // 孩子的头像
    @ResId(R.id.vip_avatar)
    private ImageView vipAvatar; // VIP用户的头像
    @ResId(R.id.crown)
    private ImageView crownImage; // VIP用户的皇冠图案
    @ResId(R.id.vip_usericon_layout)
    private RelativeLayout vipLayout;

    @ResId(R.id.child_mode_name)
    private TextView nameText; // 孩子的名字加生日

    @ResId(R.id.child_add_attention)
    private ImageView attentionButton; // 是否关注和支持，后面的那个加号
    @ResId(R.id.attention_layout)
    private RelativeLayout attentionLayout;

    @ResId(R.id.attention_num)
    private TextView attentionNumText; // 关注数目
    @ResId(R.id.fans_layout)
    private RelativeLayout fansLayout;

    @ResId(R.id.child_mode_chat)
    private ImageView chatButton; // 去聊天按钮

    @ResId(R.id.fans_num)
    private TextView fansNumText; // 粉丝数目

    @ResId(R.id.medal_level_img)
    private ImageView medalImage; // 勋章的图案

    @ResId(R.id.medal_level_txt)
    private TextView medalText; // 勋章的文字

    WorksAdapter adapter; // 适配器

    MilitaryRankModel rankModel; // 勋章的信息

    ArrayList<WorksModel> works = new ArrayList<WorksModel>(); // 存储作品，分页加载

    /**
     * Consumed by onResume or onBackPressed, which clear it before calling loadChildDetail so the
     * detail request is sent once.
     */
    boolean pendingReload = false; // 是否有等待重新加载数据的意图

    // 随页面自动注销的观察者
    private ResultCallback observer = new ChildrenSpaceLoginCallback(this);

    private void onChildLoaded(HDChildrenModel child) {
    }

    // 加载作品信息
    boolean loading = false;
    /**
     * Reset to true by every initializing load; while it is false, a non-initializing call without
     * noEffect sends nothing.
     */
    boolean hasMore = true;

    /**
     * initialize restarts at page 1; otherwise the next page number comes from how many works are
     * already held. noEffect forces a request even when hasMore is false and also shows the
     * loading indicator. Once a request is sent, loading stays set here, so further calls are
     * ignored until it is cleared.
     */
    final void loadWorks(boolean initialize, boolean noEffect) {
        if (!loading) {
            loading = true;
            if (initialize) {
                hasMore = true;
            }
            if (noEffect || hasMore) {
                int pageNo;
                if (initialize) {
                    pageNo = 1;
                } else {
                    int size = works.size(); // 当前的数据的大小
                    // Example: 20 works held gives 20 / 10 + 1 + 0 = 3, and an empty list gives
                    // page 1.
                    pageNo = size / 10 + 1 + (size % 10 > 0 ? 1 : 0);
                }
                if (noEffect) {
                    showLoading(true);
                }
                MixvideoApi.getMixvideoListByChild(childrenId, pageNo, 10,
                        new WorksListCallback(this, noEffect, initialize));
            } else {
                // No request was sent, so the flag is released at once; without this, every later
                // call would be ignored.
                loading = false;
            }
        }
    }

    private void initViews() {
        // Makes the shared title bar transparent over this screen's profile header.
        findViewById(R.id.title_bar).setBackgroundResource(R.drawable.transparent);

        backButton.setOnClickListener(new ChildrenSpaceBackListener(this));
        attentionLayout.setOnClickListener(new AttentionClickListener(ChildrenSpaceActivity.this));
        fansLayout.setOnClickListener(new FensClickListener(ChildrenSpaceActivity.this));
        // 初始化的时候不显示关注按钮，加载数据就恢复
        attentionButton.setVisibility(View.GONE);
        attentionButton.setOnClickListener(new FocusToggleListener(ChildrenSpaceActivity.this));
        // 默认孩子和主页的默认孩子一样就隐藏
        chatButton.setVisibility((childrenId != AppState.getInstance().getDefaultChildId()) ? View.VISIBLE
                : View.GONE);
        chatButton.setOnClickListener(new ChatClickListener(ChildrenSpaceActivity.this));
        adapter = new WorksAdapter(this, this);
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(new ChildrenSpaceRefreshListener(this));
        listView.setOnItemClickListener(new WorksItemClickListener(this));
        listView.setOnScrollListener(new GyListScrollListener(10, new ChildrenSpaceReloadTask(this)));
    }

    /**
     * 显示孩子的详细资料
     * 
     * @param child
     */
    final void showChild(HDChildrenModel child) {
        // A null child changes nothing, and the previous display stays.
        if (child != null) {
            onChildLoaded(child);
            childModel = child;
            // Takes the id from the returned model, so later works, detail and follow requests use
            // it.
            childrenId = child.childrenId;
            childrenName = child.getChildrenName();
            // 设置关注数和粉丝数
            attentionNumText.setText(String.valueOf(child.focuscount));
            // focuscount fills the attention count and focusedcount fills the fan count.
            fansNumText.setText(String.valueOf(child.focusedcount));

            // 设置头像和vip图标
            if (child.viplevel > 0) {
                // VIP children get the framed avatar with a crown from setVipLevel and the plain
                // avatar is hidden; others get the reverse.
                vipLayout.setVisibility(View.VISIBLE);
                avatarImage.setVisibility(View.GONE);
                ImageProxy.displayAvatar(vipAvatar, child.photo, R.drawable.parentmode_avatar_boy_bg);
                setVipLevel(child.viplevel, child.sex, crownImage);
            } else {
                vipLayout.setVisibility(View.GONE);
                avatarImage.setVisibility(View.VISIBLE);
                ImageProxy.displayAvatar(avatarImage, child.photo, R.drawable.parentmode_avatar_boy_bg);
            }
            nameText.setText(child.getChildrenName()); // 设置孩子名字

            // 根据生日和当前日期计算年龄
            String[] now = DateUtils.getCurrentDate().split("-");
            // The current date string is split on dashes, and its first two parts are read as year
            // and month.
            int nowYear = Integer.parseInt(now[0]);
            int nowMonth = Integer.parseInt(now[1]);
            // An empty or "0" birthday leaves the plain name set above. Otherwise the birthday
            // must begin with a four-digit year and a two-digit month, or substring or parseInt
            // throws.
            if (!TextUtils.isEmpty(child.birthday) && !child.birthday.equals("0")) {
                int year = Integer.parseInt(child.birthday.substring(0, 4));
                int month = Integer.parseInt(child.birthday.substring(4, 6));
                String childrenage = "";
                int yearHave = nowYear - year;
                int monthHave = nowMonth - month;
                // In the same year, a positive month gap shows months, zero uses the no-month
                // string, and a negative gap (birth month still ahead) uses the no-birth string.
                if (yearHave == 0) {
                    if (monthHave > 0) {
                        childrenage = monthHave + getString(R.string.childrenmonth);
                    } else if (monthHave == 0) {
                        childrenage = getString(R.string.childrennomonth);
                    } else {
                        childrenage = getString(R.string.childrennobirth);
                    }
                } else if (yearHave > 0) {
                    if (monthHave > 0) {
                        childrenage = yearHave + getString(R.string.childrenyear) + monthHave + getString(R.string.childrenmonth);
                    } else if (monthHave == 0) {
                        childrenage = yearHave + getString(R.string.childrenyear);
                    } else {
                        // Borrows a year when the month gap is negative. Example: birth month 8,
                        // current month 3 and a year gap of 5 give monthHave -5 and the text 4
                        // years 7 months.
                        childrenage = (yearHave - 1) + getString(R.string.childrenyear) + (monthHave + 12)
                                + getString(R.string.childrenmonth);
                        if (yearHave - 1 == 0) {
                            // With a year gap of 1 in the same example, the zero-year part is
                            // dropped and only 7 months is shown.
                            childrenage = (monthHave + 12) + getString(R.string.childrenmonth);
                        }
                    }
                } else {
                    // A birth year later than the current year.
                    childrenage = getString(R.string.childrennobirth);
                }
                nameText.setText(child.getChildrenName() + "(" + childrenage + ")");
            }
            // This block runs after the first avatar block and sets the final avatar state. An
            // empty photo always falls back to the plain default avatar, even for VIP children.
            if (TextUtils.isEmpty(child.photo)) {
                vipLayout.setVisibility(View.GONE);
                avatarImage.setVisibility(View.VISIBLE);
                if (child.sex.equals(ResourceUtils.getString(R.string.app_str1007))) {
                    avatarImage.setImageResource(R.drawable.parent_default_avatar);
                } else {
                    avatarImage.setImageResource(R.drawable.parent_default_avatar);
                }
            } else {
                if (child.viplevel > 0) {
                    vipLayout.setVisibility(View.VISIBLE);
                    avatarImage.setVisibility(View.GONE);
                    ImageProxy.displayAvatar(vipAvatar, child.photo, R.drawable.parent_default_avatar);
                    setVipLevel(child.viplevel, child.sex, crownImage);
                } else {
                    vipLayout.setVisibility(View.GONE);
                    avatarImage.setVisibility(View.VISIBLE);
                    ImageProxy.displayAvatar(avatarImage, child.photo, R.drawable.parent_default_avatar);
                }
            }
            // Must follow the childModel assignment above, because updateAttentionButton reads it.
            updateAttentionButton();
        }
    }

    final void loadChildDetail() {
        showLoading(true);
        // Uses the current childrenId, which is the launch id at first and the server's id after
        // showChild.
        FocusApi.getChildrenInfo(childrenId, new ChildrenInfoCallback(this));
    }

    /**
     * 显示军衔
     */
    final void showMedal() {
        // Does nothing until rankModel has been set.
        if (rankModel != null) {
            ImageProxy.displayImage(medalImage, rankModel.coverpath);
            medalText.setText(rankModel.title);
        }
    }

    /**
     * 添加关注
     */
    final void attend() {
        // Both follow methods pass childModel, so showChild must have run first.
        addAttention(childModel, new FollowCallback(this));
    }

    final void unattend() {
        removeAttention(childModel, new UnfollowCallback(this));
    }

    public void updateAttentionButton() {
        // Throws a NullPointerException if called before childModel is set. A focus value of 1
        // selects the followed icon, and any other value shows the add icon.
        if (childModel.childrenId != AppState.getInstance().getDefaultChildId()) { // 不是父母则显示按钮
            attentionButton.setVisibility(View.VISIBLE);
            attentionButton.setImageResource(childModel.focus == 1 ? R.drawable.children_attentioned
                    : R.drawable.children_add_attention);
        } else {
            attentionButton.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_children_space);
        // Fills the @ResId fields, so it must come after setContentView and before initViews
        // touches any view.
        Injector.inject(this);
        Intent intent = getIntent();
        childrenId = intent.getLongExtra("extra1", 0);

        // A push launch replaces the id with "push_childener_id", which also defaults to 0.
        if (intent.getExtras() != null && "push".equals(intent.getStringExtra("push"))) {
            childrenId = intent.getLongExtra("push_childener_id", 0);
        }
        initViews();
        loadChildDetail();

        addAutoUnregisterObserver(observer);

        // The fans fragment is added on top only for a "fens" push page with a positive child id.
        if ("fens".equals(intent.getStringExtra("push_page")) && childrenId > 0) {
            FensFragment fragment = FensFragment.newInstance(childrenId);
            addFragment(fragment, R.id.fragment_layout);
        }

        setPageName("");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after onCreate, and reloads page 1 with
        // the indicator.
        loadWorks(true, true);
        // The detail reload waits while any fragment is still on the back stack.
        if (pendingReload && getSupportFragmentManager().getBackStackEntryCount() == 0) {
            pendingReload = false;
            loadChildDetail();
        }
    }

    @Override
    public void onBackPressed() {
        // The count is read before super pops, so 1 means the last fragment is closing and the
        // profile is visible again.
        int backStackCount = getSupportFragmentManager().getBackStackEntryCount();
        super.onBackPressed();
        if (backStackCount == 1 && pendingReload) {
            pendingReload = false;
            loadChildDetail();
        }
    }
}
