package selratec.net.zenvotro.wincrm.frame.fragment.capitalmanagement;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import selratec.net.zenvotro.wincrm.R;
import stubs.wechat.WeChatSignIn;

/** The capital jobs, each from the main tabs. */
@RunWith(RobolectricTestRunner.class)
public class CapitalJobsTest extends CapitalTestBase {

    @Test
    public void capitalTabShowsTheBalancesAndWithdrawOffersTheTypes() throws Exception {
        Activity main = capitalTab();
        assertEquals("¥1765.30", text(main, R.id.total_amount));
        assertEquals("¥1288.50", text(main, R.id.tv_areal));
        assertEquals("¥356.80", text(main, R.id.tv_settlement_income));
        assertEquals("¥3500.00", text(main, R.id.tv_already_presented));
        Activity put = withdrawScreen(main, 1);
        assertEquals(2, put.getIntent().getIntExtra("cash_type", 0));
        assertEquals("中国工商银行(3445)", text(put, R.id.account_name));
        assertEquals("1288.50", text(put, R.id.prent_money));
    }

    @Test
    public void incomeAndWithdrawalRecordsListTheirPages() throws Exception {
        Activity main = capitalTab();
        click(main, R.id.rl_income_information);
        final Activity income = next(main);
        await(() -> rows(income) == 3);
        back(income, main);
        click(main, R.id.rl_withdraw_cash_record);
        final Activity records = next(main);
        await(() -> rows(records) == 2);
        assertEquals(View.GONE, records.findViewById(R.id.ll_today_money).getVisibility());
    }

    @Test
    public void withdrawingToTheBankCardShowsTheFeeAndReloadsTheBalances() throws Exception {
        Activity main = capitalTab();
        Activity put = withdrawScreen(main, 1);
        type(put, R.id.withdraw_money, "100");
        click(put, R.id.btn_now);
        Dialog confirm = awaitDialog();
        assertEquals("Amount: ¥100", text(confirm, R.id.tv_withDraw_money));
        assertEquals("Fee: ¥2.00", text(confirm, R.id.tv_total_rate));
        assertEquals("To account: ¥98.00", text(confirm, R.id.tv_total_money));
        assertEquals("Withdrawal submitted", clickForToast(confirm.findViewById(R.id.confirm_btn)));
        await(() -> "1188.50".equals(text(put, R.id.prent_money)));
        back(put, main);
        await(() -> "¥1188.50".equals(text(main, R.id.tv_areal)));
        assertEquals(3, server.state("withdrawals").getAsJsonArray().size());
    }

    @Test
    public void bindingABankCardHandsItBackToTheWithdrawScreen() throws Exception {
        Activity put = withdrawScreen(capitalTab(), 1);
        click(put, R.id.btn_update);
        Activity bank = next(put);
        assertEquals(OWNER, text(bank, R.id.et_phone_num));
        click(bank, R.id.tv_choose_bank);
        pick(4);
        assertEquals("招商银行", text(bank, R.id.tv_show_bank));
        type(bank, R.id.et_card_num, "6225880012345678");
        type(bank, R.id.et_owner_name, "王建国");
        type(bank, R.id.et_bank_branch, "深圳南山支行");
        click(bank, R.id.tv_get_code);
        await(() -> server.smsCode(OWNER) != null);
        type(bank, R.id.et_identify_code, server.smsCode(OWNER));
        click(bank, R.id.btn_finish);
        await(bank::isFinishing);
        deliver(bank, put);
        assertEquals("招商银行(5678)", text(put, R.id.account_name));
        assertEquals("CMBCCNBS", server.state("bankCard").getAsJsonObject().get("swiftCode").getAsString());
    }

    @Test
    public void bindingTheWeChatWalletHandsItBackAndWithdrawsWithoutFee() throws Exception {
        WeChatSignIn.setUser("wx_openid_owner_0001", "王小店", "");
        Activity put = withdrawScreen(capitalTab(), 0);
        assertEquals("", text(put, R.id.account_name));
        click(put, R.id.ll_set_info);
        Activity wallet = next(put);
        click(wallet, R.id.tv_authority);
        await(() -> "王小店".equals(text(wallet, R.id.tv_weChat_name)));
        type(wallet, R.id.et_phone_num, OWNER);
        click(wallet, R.id.tv_getCode);
        await(() -> server.smsCode(OWNER) != null);
        type(wallet, R.id.et_input_code, server.smsCode(OWNER));
        click(wallet, R.id.btn_finish);
        await(wallet::isFinishing);
        deliver(wallet, put);
        assertEquals("王小店", text(put, R.id.account_name));
        assertEquals("wx_openid_owner_0001", server.state("wallet").getAsJsonObject().get("openid").getAsString());

        type(put, R.id.withdraw_money, "50");
        click(put, R.id.btn_now);
        Dialog confirm = awaitDialog();
        assertEquals("Fee: ¥0.00", text(confirm, R.id.tv_total_rate));
        assertEquals(View.GONE, confirm.findViewById(R.id.tv_total_money).getVisibility());
        assertEquals("Withdrawal submitted", clickForToast(confirm.findViewById(R.id.confirm_btn)));
    }
}
