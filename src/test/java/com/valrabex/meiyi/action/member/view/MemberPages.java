package com.valrabex.meiyi.action.member.view;

import android.view.View;

import com.valrabex.meiyi.AppHost;
import com.valrabex.meiyi.R;
import com.valrabex.meiyi.action.MainActivity;

/** The opening steps of the member tests: the member list from the main screen, a member's page from the list. */
final class MemberPages {
    private MemberPages() {
    }

    /** From the start to the Members tab (会员 on the main screen), once its list shows the members. */
    static MainActivity openList(AppHost host) {
        MainActivity main = host.loginToMain();
        host.click(main.findViewById(R.id.rlMenuMember));
        host.waitFor("member list", () -> AppHost.find(main.findViewById(R.id.vpMember), "张晓梅") != null);
        return main;
    }

    /** Taps the member's row in the list and waits for the member's page; gives the page's view. */
    static View openMember(AppHost host, MainActivity main, String name) {
        host.clickText(main.findViewById(R.id.vpMember), name);
        View page = AppHost.shown(main, MemberDetailFragment.class);
        host.waitFor("member page", () -> AppHost.find(page, "会员姓名: " + name) != null);
        return page;
    }
}
