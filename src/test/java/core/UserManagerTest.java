/*
 * Exercises the static UserManager store: which values logout clears, how the stored usage count
 * and the VIP flag drive the trial and expiry checks, and how pay switch strings map to booleans.
 * Each test expects the store to start with no login, token, member info or switch set.
 */
package core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dortanor.base.bean.MemberInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import user.UserManager;

/** The stored login, member flags and switches. */
@RunWith(RobolectricTestRunner.class)
public class UserManagerTest {

    @Test
    public void logoutClearsTheLoginButKeepsConsentAndSwitches() {
        // Fresh state is logged out with no token.
        assertFalse(UserManager.isLoggedIn());
        assertFalse(UserManager.hasToken());
        UserManager.saveToken("t");
        UserManager.setLogin(true);
        UserManager.setVip(true);
        UserManager.setPrivacyAgreed(true);
        // This switch is what later makes isVipEnabled true after logout.
        UserManager.setPaySwitch("1");
        assertTrue(UserManager.isLoggedIn());

        // logout clears the token, the login and the VIP flag, but keeps privacy consent and the
        // pay switch.
        UserManager.logout();
        assertFalse(UserManager.isLoggedIn());
        assertFalse(UserManager.hasToken());
        assertFalse(UserManager.isVip());
        assertTrue(UserManager.isPrivacyAgreed());
        assertTrue(UserManager.isVipEnabled());
    }

    @Test
    public void memberFlagsAndFreeUses() {
        // Even with nothing stored, getMemberInfo returns an object with zero uses, so there is no
        // free trial and membership counts as expired.
        assertEquals(0, UserManager.getMemberInfo().getVipUsageCount());
        assertFalse(UserManager.hasFreeTrial());
        assertTrue(UserManager.isMemberExpired());

        MemberInfo info = new MemberInfo();
        info.setVipUsageCount(2);
        // Two remaining uses give a free trial; isMemberExpired is checked as false only after
        // setVip(true).
        UserManager.setMemberInfo(info);
        assertTrue(UserManager.hasFreeTrial());
        UserManager.setVip(true);
        assertFalse(UserManager.isMemberExpired());
    }

    @Test
    public void paySwitchesAreOnOnlyForOne() {
        // Only "1" turns a switch on: "0" leaves WeChat Pay off, and the VIP switch, never set in
        // this test, stays off.
        assertFalse(UserManager.isAlipayEnabled());
        UserManager.setAliSwitch("1");
        UserManager.setWxSwitch("0");
        assertTrue(UserManager.isAlipayEnabled());
        assertFalse(UserManager.isWxPayEnabled());
        assertFalse(UserManager.isVipEnabled());
    }
}
