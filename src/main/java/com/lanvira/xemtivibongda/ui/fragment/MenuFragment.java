/*
 * Builds the side menu: a ListView of app actions plus a user panel with a greeting and a logout
 * button. Views are bound in onCreateView. The menu items and the HomeActivity reference are set
 * in onActivityCreated. The user panel is refreshed in onStart and whenever the fragment is shown
 * or hidden. Each action is identified by the string id given to its ItemMenu, not by its
 * position.
 */
package com.lanvira.xemtivibongda.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eltenex.commonLibs.adapters.ItemMenu;
import com.eltenex.commonLibs.adapters.MenuAdapter;
import com.eltenex.commonLibs.utils.CommonUtils;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.lanvira.xemtivibongda.R;
import com.lanvira.xemtivibongda.models.User;
import com.lanvira.xemtivibongda.serviceApi.RestApi;
import com.lanvira.xemtivibongda.ui.activity.HomeActivity;

public class MenuFragment extends Fragment {
    @BindView(R.id.listMenu)
    ListView listMenu;
    @BindView(R.id.tvUserName)
    public TextView tvUserName;
    @BindView(R.id.btnLogout)
    public View btnLogout;
    @BindView(R.id.layoutUser)
    public View layoutUser;

    public MenuAdapter adapter;
    HomeActivity homeActivity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so layout params from the fragment's container are not
        // applied to the root view.
        View root = inflater.inflate(R.layout.frag_menu, null);
        ButterKnife.bind(this, root);
        btnLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Relies on homeActivity, which onActivityCreated sets when the host is a
                // HomeActivity.
                homeActivity.logout();
            }
        });
        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        adapter = new MenuAdapter();
        adapter.addMenuItem(new ItemMenu(R.drawable.ic_menu_rate, getString(R.string.menu_rate_app), "rate"));
        adapter.addMenuItem(new ItemMenu(R.drawable.ic_menu_share, getString(R.string.menu_share_app), "shareapp"));
        // In demo mode only rate and share are listed, giving two items instead of four.
        if(!RestApi.isDemoData(getActivity())) {
            adapter.addMenuItem(new ItemMenu(R.drawable.ic_menu_fanpage, getString(R.string.menu_fan_page), "fanpage"));
            adapter.addMenuItem(new ItemMenu(R.drawable.ic_menu_about, getString(R.string.menu_about), "about"));
        }

        adapter.setOnItemMenuSelectedListener(new MenuAdapter.OnItemMenuSelectedListener() {
            @Override
            public void onSelectItem(int position, String id) {
                // Matching on the string id instead of the position keeps the handling right when
                // demo mode leaves items out.
                if ("rate".equals(id)) {
                    CommonUtils.openAppInStore(getActivity());
                } else if ("fanpage".equals(id)) {
                    // The URL is read from the Firebase Remote Config key "fanpage" each time the
                    // item is tapped.
                    CommonUtils.openUrl(getActivity(), FirebaseRemoteConfig.getInstance().getString("fanpage"));
                } else if ("shareapp".equals(id)) {
                    CommonUtils.shareApp(getActivity());
                } else if ("about".equals(id)) {
                    CommonUtils.openUrl(getActivity(), FirebaseRemoteConfig.getInstance().getString("fanpage"));
                }
            }
        });

        listMenu.setAdapter(adapter);

        if (getActivity() instanceof HomeActivity) {
            homeActivity = (HomeActivity) getActivity();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        updateUserInfo();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        updateUserInfo();
    }

    /**
     * When logged in, shows the panel with a greeting and the current user's display name.
     * Otherwise it sets the panel to GONE so it takes no space.
     */
    public void updateUserInfo() {
        if (User.loggedIn(getActivity())) {
            layoutUser.setVisibility(View.VISIBLE);
            tvUserName.setText(getString(R.string.hello_user) + " " + User.currentUser(getActivity()).getDisplayName());
        } else {
            layoutUser.setVisibility(View.GONE);
        }
    }
}
