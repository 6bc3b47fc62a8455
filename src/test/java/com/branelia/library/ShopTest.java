/*
 * Tests the shop's VIP goods, payment through the pay popup or dialog, the coin exchange,
 * micro-lessons with their delivery address, and a good that needs an address before payment. Each
 * test starts its own server and signs in first. Pay apps are marked as installed through
 * Robolectric's package manager; until then, choosing a pay way only shows a dialog. No payment
 * succeeds here: each attempt ends in the same failure toast. The open helper builds and settles
 * an activity, popup reads the latest popup window, and texts from RanksTest flattens view text.
 */
package com.branelia.library;

import static com.branelia.library.RanksTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.branelia.TestSupport;
import com.branelia.activity.AdvertH5Activity;
import com.branelia.channelmobileteacher.R;
import com.branelia.network.model.AdvertModel;
import com.branelia.network.model.HDGoodModel;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The shop, paying (always unpaid here), coins, micro-lessons and the delivery address. */
@RunWith(RobolectricTestRunner.class)
public class ShopTest {
    /**
     * A new server per test, stopped in tearDown, so orders and addresses never carry over.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = TestSupport.startServer();
        // The shop, exchange and lesson screens all act for this signed-in account.
        WorkSteps.signIn(server, "13900001401");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The pay app as if installed: only then does the app hand the order to PayManager. */
    private static void install(String pkg) {
        // Adds a bare PackageInfo to Robolectric's package manager, so a lookup of this package
        // name finds it.
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    private static View popup(int id) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Returns null once the latest popup is dismissed, so a test can assert that a popup has
        // closed.
        return popup.isShowing() ? popup.getContentView().findViewById(id) : null;
    }

    private static <T extends android.app.Activity> T open(Class<T> type, Intent intent) {
        // setup() runs the activity through create, start and resume, and settle(0) then delivers
        // its first server replies.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        TestSupport.settle(0);
        return activity;
    }

    @Test
    public void theShopListsVipGoodsShowsAGiftedVipAndLeadsToTheTvMembership() {
        GoodListActivity shop = open(GoodListActivity.class, new Intent().putExtra("extra0", 0));
        // VIP goods are listed as name then price, month card before year card.
        assertTrue(texts(shop.findViewById(R.id.good_vip_layout)).contains("VIP月卡|¥ 30.0|VIP年卡|¥ 298.0|"));
        // A push of type 505 opens the gift popup; its close button must dismiss it.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.igexin.sdk.action.PUSH")
                .putExtra("action", 10001).putExtra("payload", "{\"type\":505,\"text\":\"送你会员\"}".getBytes()));
        TestSupport.settle(0);
        popup(R.id.give_vip_close).performClick();
        assertNull(popup(R.id.give_vip_close));

        shop.findViewById(R.id.benefit4tv_btn).performClick();
        Intent tv = shadowOf(shop).getNextStartedActivity();
        assertEquals(GoodList4TVUserActivity.class.getName(), tv.getComponent().getClassName());
        assertTrue(texts(open(GoodList4TVUserActivity.class, tv).findViewById(R.id.good_vip_layout)).contains("VIP年卡"));
    }

    @Test
    public void payingForVipAsksToInstallAMissingPayAppAndAPaymentStaysUnpaid() {
        GoodListActivity shop = open(GoodListActivity.class, new Intent().putExtra("extra0", 0));
        // The open button shows the pay popup for the first VIP good.
        shop.findViewById(R.id.vipgood_open).performClick();
        assertEquals("VIP月卡", ((android.widget.TextView) popup(R.id.good_name)).getText().toString());
        popup(R.id.pay_way_wx).performClick();
        // With no pay app installed, choosing WeChat shows an alert dialog and no toast.
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
        assertNull(ShadowToast.getLatestToast());

        install("com.eg.android.AlipayGphone");
        popup(R.id.pay_way_ali).performClick();
        TestSupport.settle(0);
        // Once Alipay is installed, the order is handed on and fails; the pay popup stays open for
        // another try.
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertNotNull(popup(R.id.pay_way_ali));
        install("com.tencent.mm");
        popup(R.id.pay_way_wx).performClick();
        TestSupport.settle(0);
        // Exactly two toasts have been shown: one failure for each payment that was handed on.
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void exchangingCoinsChecksTheAmountAndEnduranceAndIsNeverGranted() {
        // "num" carries the endurance available to exchange; here it is 0.
        ConvertGuaBiActivity none = open(ConvertGuaBiActivity.class, new Intent().putExtra("num", 0));
        assertEquals("呱币余额：0", ((android.widget.TextView) none.findViewById(R.id.cur_guabi)).getText().toString());
        assertTrue(texts(none.findViewById(R.id.plv)).contains("没有兑换记录"));
        none.findViewById(R.id.convert_btn).performClick();
        // An empty amount is rejected before the endurance check; an amount of 5 is then rejected
        // for lack of endurance.
        assertEquals("请输入兑换耐力值", ShadowToast.getTextOfLatestToast());
        none.amountInput.setText("5");
        none.findViewById(R.id.convert_btn).performClick();
        assertEquals("没有足够的耐力值", ShadowToast.getTextOfLatestToast());

        ConvertGuaBiActivity some = open(ConvertGuaBiActivity.class, new Intent().putExtra("num", 10));
        some.amountInput.setText("0");
        some.findViewById(R.id.convert_btn).performClick();
        // An amount of 0 is rejected even though 10 is available.
        assertEquals("兑换耐力值不能为0", ShadowToast.getTextOfLatestToast());
        some.amountInput.setText("5");
        some.findViewById(R.id.convert_btn).performClick();
        TestSupport.settle(0);
        // After the exchange request, the endurance shown is still 10, so nothing was granted.
        assertEquals("10", ((android.widget.TextView) some.findViewById(R.id.naili_num)).getText().toString());
    }

    @Test
    public void aLessonForSaleStaysUnpaidAndAFreeOneIsClaimedWithTheAddress() {
        WeLessonActivity lessons = open(WeLessonActivity.class, new Intent());
        ListView list = ((PullToRefreshListView) lessons.findViewById(R.id.welesson_plv)).getRefreshableView();
        // Row indices are offset by the list's header count: row +1 is the lesson for sale and row
        // +3 is the free one.
        View forSale = list.getChildAt(list.getHeaderViewsCount() + 1).findViewById(R.id.welesson_action);
        forSale.performClick();
        Dialog buy = ShadowDialog.getLatestDialog();
        // The buy dialog shows the lesson's name followed by its price.
        assertTrue(texts(buy.getWindow().getDecorView()).contains("自然拼读|￥9.9|"));
        install("com.eg.android.AlipayGphone");
        buy.findViewById(R.id.pay_way_ali).performClick();
        TestSupport.settle(0);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        // A failed payment starts no activity.
        assertNull(shadowOf(lessons).getNextStartedActivity());

        list.getChildAt(list.getHeaderViewsCount() + 3).findViewById(R.id.welesson_action).performClick();
        Intent claim = shadowOf(lessons).getNextStartedActivity();
        // The free lesson opens the address screen with its id in "welesson_id".
        assertEquals("wk3", claim.getStringExtra("welesson_id"));
        WeLessonAddressActivity address = open(WeLessonAddressActivity.class, claim);
        ((EditText) address.findViewById(R.id.welesson_edittext_name)).setText("小明妈妈");
        ((EditText) address.findViewById(R.id.welesson_edittext_phone)).setText("1380000");
        ((EditText) address.findViewById(R.id.welesson_edittext_address)).setText("海淀路1号");
        address.findViewById(R.id.welesson_update).performClick();
        // A phone number that is too short fails with the phone_error string before the other
        // fields are checked.
        assertEquals(address.getString(R.string.phone_error), ShadowToast.getTextOfLatestToast());
        ((EditText) address.findViewById(R.id.welesson_edittext_phone)).setText("13800000031");
        address.findViewById(R.id.welesson_update).performClick();
        // With a valid phone but no city chosen, the form counts as incomplete.
        assertEquals("请完善信息", ShadowToast.getTextOfLatestToast());
        address.findViewById(R.id.welesson_edittext_city).performClick();
        TestSupport.settle(0);
        // The city picker dialog is confirmed with its default choice, which fills the city.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnSubmit).performClick();
        address.findViewById(R.id.welesson_update).performClick();
        TestSupport.settle(0);
        // A saved address closes the screen.
        assertTrue(address.isFinishing());

        WeLessonOrderActivity orders = open(WeLessonOrderActivity.class, new Intent());
        // The claimed lesson then shows up in the order list.
        assertTrue(texts(orders.findViewById(R.id.welesson_order_plv)).contains("绘本精读体验课"));
    }

    @Test
    public void aGoodWithABookAsksForTheAddressBeforeItsPayment() {
        // extraBook = 1 marks the good as one that needs a delivery address; the advert of second
        // type 9 carries it as good1.
        HDGoodModel good = new HDGoodModel();
        good.goodId = "g1";
        good.title = "绘本礼包";
        good.price = 45;
        good.extraBook = 1;
        AdvertModel advert = new AdvertModel();
        advert.setTypeSecond(9);
        advert.setTotleInsideBtnimg("btn.png");
        advert.setGood1(good);
        AdvertH5Activity page = open(AdvertH5Activity.class, new Intent().putExtra("extra0", advert));
        // The action button opens the address form first, not the pay popup.
        page.findViewById(R.id.btn_action).performClick();
        TestSupport.settle(0);
        ((EditText) page.findViewById(R.id.address_name)).setText("小明妈妈");
        ((EditText) page.findViewById(R.id.address_phone)).setText("13800000031");
        ((EditText) page.findViewById(R.id.address_detail)).setText("海淀路1号");
        page.findViewById(R.id.address_save).performClick();
        assertEquals("请完善信息", ShadowToast.getTextOfLatestToast());
        // Without an area, saving is refused and no popup has been shown yet.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());

        page.findViewById(R.id.address_area).performClick();
        TestSupport.settle(0);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnSubmit).performClick();
        page.findViewById(R.id.address_save).performClick();
        TestSupport.settle(0);
        // After a complete save, the form is gone from the page and the pay popup shows the good.
        assertNull(page.findViewById(R.id.address_save));
        assertEquals("绘本礼包", ((android.widget.TextView) popup(R.id.good_name)).getText().toString());
        // The address is stored on the current user as name, phone and detail joined by commas.
        assertEquals("小明妈妈,13800000031,海淀路1号", com.branelia.AppState.getInstance().getCurrentUser().district);
        assertFalse(page.isFinishing());
    }
}
