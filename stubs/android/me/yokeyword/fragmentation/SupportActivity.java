// Stands in for Fragmentation's SupportActivity (me.yokeyword): an AppCompatActivity that loads root
// fragments into a container, shows one and hides another, finds a loaded fragment by class, and
// routes the back key through onBackPressedSupport (visible fragments first, then the back stack,
// then finishing the activity).
package me.yokeyword.fragmentation;

import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import java.util.List;

public class SupportActivity extends AppCompatActivity {

    /** Adds one fragment to the container, shown. */
    public void loadRootFragment(int containerId, ISupportFragment toFragment) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        Fragment f = (Fragment) toFragment;
        ft.add(containerId, f, f.getClass().getName());
        commit(ft);
    }

    /** Adds all fragments to the container; only the one at showPosition stays shown. */
    public void loadMultipleRootFragment(int containerId, int showPosition, ISupportFragment... toFragments) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < toFragments.length; i++) {
            Fragment f = (Fragment) toFragments[i];
            ft.add(containerId, f, f.getClass().getName());
            if (i != showPosition) {
                ft.hide(f);
            }
        }
        commit(ft);
    }

    /** Hides hideFragment, then shows showFragment (nothing is hidden when both are the same). */
    public void showHideFragment(ISupportFragment showFragment, ISupportFragment hideFragment) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (hideFragment != null && hideFragment != showFragment) {
            ft.hide((Fragment) hideFragment);
        }
        ft.show((Fragment) showFragment);
        commit(ft);
    }

    /** The loaded fragment of that class, or null. */
    @SuppressWarnings("unchecked")
    public <T extends ISupportFragment> T findFragment(Class<T> fragmentClass) {
        return (T) getSupportFragmentManager().findFragmentByTag(fragmentClass.getName());
    }

    @Override
    public void onBackPressed() {
        onBackPressedSupport();
    }

    /** Override to change what the back key does. */
    public void onBackPressedSupport() {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment f = fragments.get(i);
            if (f instanceof ISupportFragment && ((ISupportFragment) f).isSupportVisible()
                    && ((ISupportFragment) f).onBackPressedSupport()) {
                return;
            }
        }
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        } else {
            ActivityCompat.finishAfterTransition(this);
        }
    }

    /** After the state is saved a commit would throw: the installed handler hears of it instead. */
    private void commit(FragmentTransaction ft) {
        FragmentManager fm = getSupportFragmentManager();
        Fragmentation config = Fragmentation.getDefault();
        if (fm.isStateSaved()) {
            if (config.getHandler() != null) {
                config.getHandler().onException(new IllegalStateException("Fragment transaction after onSaveInstanceState in " + getClass().getName()));
            }
            ft.commitAllowingStateLoss();
        } else {
            ft.commit();
        }
        if (config.isDebug()) {
            fm.executePendingTransactions();
            StringBuilder stack = new StringBuilder(getClass().getSimpleName());
            for (Fragment f : fm.getFragments()) {
                stack.append("\n  ").append(f.getClass().getSimpleName()).append(f.isHidden() ? " (hidden)" : "");
            }
            Log.d("Fragmentation", stack.toString());
        }
    }
}
