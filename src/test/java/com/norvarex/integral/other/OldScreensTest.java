/*
 * Checks that the old data edit screen starts without finishing and fills its content view. Hosts
 * the old logged-out fragment in a bare FragmentActivity and checks that its two buttons start
 * login and registration.
 */
package com.norvarex.integral.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.Robolectric;

import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;

import com.norvarex.integral.R;
import com.norvarex.integral.view.member.LoginActivity;
import com.norvarex.integral.view.member.MobileRegActivity;
import com.norvarex.integral.view.member.ModifyDataActivity;
import com.norvarex.integral.view.member.MyUnLoginFragment;

/** The old edit form opens with its layout; the old logged-out panel builds and its buttons work. */
public class OldScreensTest extends OtherTestSupport {

	@Test
	public void modifyDataOpensWithItsLayout() {
		ModifyDataActivity a = start(ModifyDataActivity.class);
		assertFalse(a.isFinishing());
		// The content frame holds exactly one child, the layout the activity set.
		assertEquals(1, ((ViewGroup) a.findViewById(android.R.id.content)).getChildCount());
	}

	@Test
	public void unLoginPanelOpensLoginAndRegistration() {
		// The fragment needs a host, and executePendingTransactions attaches it at once so its
		// buttons exist before the clicks.
		FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MyUnLoginFragment()).commit();
		host.getSupportFragmentManager().executePendingTransactions();
		click(host, R.id.btn_member_login);
		assertEquals(LoginActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
		click(host, R.id.btn_member_reg);
		assertEquals(MobileRegActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
	}
}
