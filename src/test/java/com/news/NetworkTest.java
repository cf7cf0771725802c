package com.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.news.core.AppEntry;
import com.news.core.account.AccountManager;
import com.news.core.jni.JNITool;
import com.news.core.network.beansnew.BeanAccount;
import com.news.core.network.beansnew.BeanSign;
import com.news.core.network.responsesnew.ResponseGoldWhole;
import com.news.core.network.responsesnew.ResponseSign;
import com.news.core.network.responsesnew.ResponseTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The cipher between the app and its server, and the parse rules every request rests on. */
@RunWith(RobolectricTestRunner.class)
public class NetworkTest {

    @Test
    public void cipherRoundTripsAndRejectsPlainText() {
        String text = "{\"msg\":\"签到成功 +10金币\"}";
        String sealed = JNITool.encrypt(null, null, text);
        assertTrue(sealed.matches("[A-Za-z0-9+/]+=*"));
        assertEquals(text, JNITool.decrypt(null, null, sealed));
        assertEquals("", JNITool.decrypt(null, null, JNITool.encrypt(null, null, "")));
        assertNull(JNITool.encrypt(null, null, null));
        assertNull(JNITool.decrypt(null, null, "{\"code\":\"2000\"}"));
        assertEquals(sealed, JNITool.encryptLog(text));
    }

    @Test
    public void theStoredAccountIsReadBackAtTheNextStart() {
        new Host().home();
        Host.until("guest login", () -> AppEntry.getAccountManager().getMid() != 0);
        BeanAccount stored = AppEntry.getAccountManager().getAccount();
        AccountManager restarted = new AccountManager();
        restarted.init(Host.app());
        assertEquals(stored.mid, restarted.getMid());
        assertEquals(stored.loginCode, restarted.getLoginCode());
        assertEquals(stored.incode, restarted.getAccount().incode);
    }

    @Test
    public void aFreezeCodeClearsTheAccountAndTellsTheUser() {
        new Host().home();
        Host.until("guest login", () -> AppEntry.getAccountManager().getMid() != 0);
        assertNull(new ResponseGoldWhole().getResponse("{\"code\":\"9999\",\"msg\":\"账号已冻结\"}", null));
        assertEquals(0, AppEntry.getAccountManager().getMid());
        assertTrue(Host.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("账号已冻结"));
    }

    @Test
    public void successWithoutResult() {
        BeanSign sign = (BeanSign) new ResponseSign().getResponse("{\"code\":\"2000\",\"msg\":\"ok\"}", null);
        assertNotNull(sign);
        assertTrue(sign.success);
        assertNull(new ResponseTask().getResponse("{\"code\":\"2000\",\"msg\":\"ok\"}", null));
    }
}
