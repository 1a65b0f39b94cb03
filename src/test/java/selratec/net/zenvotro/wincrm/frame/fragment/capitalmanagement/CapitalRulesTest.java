package selratec.net.zenvotro.wincrm.frame.fragment.capitalmanagement;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import net.zenvotro.component.common.WinResFragmentActivity;
import net.zenvotro.component.protocol.selratec.IRBProtocolCallback;
import net.zenvotro.component.protocol.selratec.p6xx.WinProtocol6109;
import net.zenvotro.component.protocol.selratec.p6xx.model.M6109Request;
import net.zenvotro.winbase.libadapter.rbnetwork.RBResponseData;
import net.zenvotro.winbase.parser.NaviHelper;
import net.zenvotro.winbase.parser.db.NaviDBOperator;
import net.zenvotro.wingui.winlistview.IPullRefreshListViewListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import selratec.net.zenvotro.wincrm.R;

/** The rules the capital jobs rest on: minimum and balance, fee, SMS code, paging, empty and error states. */
@RunWith(RobolectricTestRunner.class)
public class CapitalRulesTest extends CapitalTestBase {

    /** Confirms a bank withdrawal of this amount; gives the toast. */
    private static String withdraw(Activity put, String amount) throws Exception {
        type(put, R.id.withdraw_money, amount);
        click(put, R.id.btn_now);
        return clickForToast(awaitDialog().findViewById(R.id.confirm_btn));
    }

    @Test
    public void tooLittleOrMoreThanTheBalanceShowsTheMessage() throws Exception {
        Activity put = withdrawScreen(capitalTab(), 1);
        assertEquals("单笔提现金额不能低于1.00元", withdraw(put, "0.5"));
        type(put, R.id.withdraw_money, "2000");
        assertEquals("The amount is more than the withdrawable balance", clickForToast(put.findViewById(R.id.btn_now)));

        // Money withdrawn elsewhere meanwhile: the server's balance is below what the screen shows.
        M6109Request other = new M6109Request();
        other.setTotalMoney("1000");
        other.setWithdrawType(2);
        final boolean[] done = new boolean[1];
        WinProtocol6109 p = new WinProtocol6109(other);
        p.setCallback(new IRBProtocolCallback() {
            public void onSuccessful(RBResponseData response) {
            }

            public void onFailure(RBResponseData response) {
            }

            public void onDone() {
                done[0] = true;
            }
        });
        p.sendRequest();
        await(() -> done[0]);
        assertEquals("可提现余额不足", withdraw(put, "500"));
        assertEquals("288.50", server.state("capital").getAsJsonObject().get("presentedMoney").getAsString());
    }

    @Test
    public void bankFeeIsTheRateOfTheAmountAboveTheMinimum() throws Exception {
        JsonObject capital = new JsonObject();
        capital.addProperty("presentedMoney", "10000.00");
        capital.addProperty("minMoney", "1.00");
        capital.addProperty("bankRate", "0.001");
        capital.addProperty("minCmmsAmt", "2.00");
        seed("capital", capital);
        Activity put = withdrawScreen(capitalTab(), 1);
        type(put, R.id.withdraw_money, "5000");
        click(put, R.id.btn_now);
        Dialog confirm = awaitDialog();
        assertEquals("Fee: ¥5.00", text(confirm, R.id.tv_total_rate));
        assertEquals("To account: ¥4995.00", text(confirm, R.id.tv_total_money));
    }

    @Test
    public void aWrongCodeDoesNotBindTheCard() throws Exception {
        Activity put = withdrawScreen(capitalTab(), 1);
        click(put, R.id.btn_update);
        Activity bank = next(put);
        click(bank, R.id.tv_choose_bank);
        pick(0);
        type(bank, R.id.et_card_num, "6225880012345678");
        type(bank, R.id.et_owner_name, "王建国");
        type(bank, R.id.et_bank_branch, "深圳南山支行");
        type(bank, R.id.et_identify_code, "000000");
        assertEquals("验证码错误或已失效", clickForToast(bank.findViewById(R.id.btn_finish)));
        assertEquals(false, bank.isFinishing());
        assertEquals("6222020200112233445", server.state("bankCard").getAsJsonObject().get("cardNumber").getAsString());
    }

    @Test
    public void recordsLoadTheNextPageAndAnEmptyIncomeSaysSo() throws Exception {
        JsonArray many = new JsonArray();
        for (int i = 0; i < 25; i++) {
            JsonObject w = new JsonObject();
            w.addProperty("withdrawalsNo", "W" + i);
            w.addProperty("created", String.format("2026-01-%02d 09:00:00", i + 1));
            w.addProperty("totalFee", "10.00");
            many.add(w);
        }
        seed("withdrawals", many);
        seed("income", new JsonArray());
        Activity main = capitalTab();
        click(main, R.id.rl_withdraw_cash_record);
        final Activity records = next(main);
        await(() -> rows(records) == 20);
        ((IPullRefreshListViewListener) ((WinResFragmentActivity) records).getFragment()).onLoadMore();
        await(() -> rows(records) == 25);
        back(records, main);

        click(main, R.id.rl_income_information);
        final Activity income = next(main);
        await(() -> income.findViewById(R.id.no_data).getVisibility() == View.VISIBLE);
        assertEquals("No income yet", text(income, R.id.no_data_message));
    }

    @Test
    public void aNetworkErrorOffersReloadWhichLoadsTheIncomeAgain() throws Exception {
        Activity main = capitalTab();
        click(main, R.id.rl_income_information);
        final Activity income = next(main);
        await(() -> rows(income) == 3);
        NaviHelper navi = NaviHelper.getInstance(income);
        String saved = NaviDBOperator.getInstance(income).query();
        navi.saveNaviModel(saved.replace("127.0.0.1:18080", "127.0.0.1:1"));
        ((IPullRefreshListViewListener) ((WinResFragmentActivity) income).getFragment()).onRefresh();
        await(() -> income.findViewById(R.id.ll_net_error).getVisibility() == View.VISIBLE);
        navi.saveNaviModel(saved);
        click(income, R.id.reload);
        await(() -> income.findViewById(R.id.income_list).getVisibility() == View.VISIBLE);
        // The reload asks for the income (3 rows), not the withdrawals (2).
        await(() -> rows(income) == 3);
    }
}
