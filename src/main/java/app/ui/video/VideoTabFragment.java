/*
 * Switches between two child fragments in R.id.container: a NewsItemFragment set up as a video
 * feed on channel 1057, and a BdVideoFragment. showNewsTab and showVideoTab restyle the two header
 * labels and underlines, record the choice in newsSelected, update the video fragment's active
 * flag and call switchFragment. switchFragment adds the chosen child on first use, shows it and
 * hides the other. The news sub-tab is always selected when the view is created, and an IntPair
 * event with old index 1 selects it again; the EventBus registration lasts from onViewCreated to
 * onDestroyView.
 */
package app.ui.video;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.loading.util.AppLog;
import app.model.IntPair;
import app.ui.binding.VideoTabBinding;
import app.news.NewsItemFragment;

import com.my.yykd.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoTabFragment extends Fragment {

    /**
     * Read by switchFragment to decide which child to show; true at start.
     */
    public boolean newsSelected = true;
    public NewsItemFragment newsFragment;
    public BdVideoFragment videoFragment;
    public VideoTabBinding binding;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is made for each created view and holds the header labels and underline
        // views used by both show methods.
        binding = VideoTabBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Paired with the register in onViewCreated, so a recreated view registers again without a
        // duplicate.
        EventBus.getDefault().unregister(this);
    }
    @Override
    public void onPause() {
        super.onPause();
        AppLog.debug("VideoFragment", "onPause");
    }
    @Override
    public void onResume() {
        super.onResume();
        AppLog.debug("VideoFragment", "onResume");
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EventBus.getDefault().register(this);
        // A recreated tab takes back the child fragments that the manager restored.
        for (Fragment fragment : getChildFragmentManager().getFragments()) {
            if (fragment instanceof NewsItemFragment) {
                newsFragment = (NewsItemFragment) fragment;
            } else if (fragment instanceof BdVideoFragment) {
                videoFragment = (BdVideoFragment) fragment;
            }
        }
        showNewsTab();
        // The two header labels act as the tab buttons.
        binding.dVideo.setOnClickListener(this::onNewsTabClick);
        binding.sVideo.setOnClickListener(this::onVideoTabClick);
    }


    private void onNewsTabClick(View v) {
        showNewsTab();
    }

    private void onVideoTabClick(View v) {
        showVideoTab();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTabChanged(IntPair data) {
        // Only leaving tab 1 (the old index) switches back to the news sub-tab; the new index is not used.
        if (data.getOldIndex() == 1) {
            showNewsTab();
        }
    }

    public final void showNewsTab() {
        newsSelected = true;
        binding.dVideo.setTextSize(dpToPx(36));
        binding.dVideoLine.setVisibility(View.VISIBLE);
        binding.sVideo.setTextSize(dpToPx(28));
        binding.sVideoLine.setVisibility(View.INVISIBLE);
        // switchFragment calls videoFragment.onPause() while active is still true; the flag is
        // cleared only afterwards.
        switchFragment();
        if (videoFragment != null) {
            videoFragment.setActive(false);
        }
    }

    public final void showVideoTab() {
        newsSelected = false;
        binding.dVideo.setTextSize(dpToPx(28));
        binding.dVideoLine.setVisibility(View.INVISIBLE);
        binding.sVideo.setTextSize(dpToPx(36));
        binding.sVideoLine.setVisibility(View.VISIBLE);
        if (videoFragment == null) {
            videoFragment = new BdVideoFragment();
        }
        // Active is set before switchFragment, so the onResume call it makes on an already added
        // video fragment happens with active true.
        if (videoFragment != null) {
            videoFragment.setActive(true);
        }
        switchFragment();
    }

    public final int dpToPx(int dp) {
        float scale = getResources().getDisplayMetrics().scaledDensity;
        return (int) (dp / scale + 0.5f);
    }

    public final void switchFragment() {
        FragmentTransaction ft;
        if (newsSelected) {
            if (newsFragment == null) {
                // The news child is created once, with channel 1057 and isVideo true, so its
                // events carry type 2.
                newsFragment = new NewsItemFragment();
                Bundle args = new Bundle();
                args.putInt("channelId", 1057);
                args.putBoolean("isVideo", true);
                newsFragment.setArguments(args);
            }
            ft = getChildFragmentManager().beginTransaction();
            if (newsFragment.isAdded()) {
                ft.show(newsFragment);
                // A shown fragment that was only hidden gets no lifecycle resume of its own, so
                // onResume is called by hand; the other tab gets onPause the same way. A restored
                // one that is not resumed yet gets its own resume once its view exists.
                if (newsFragment.isResumed()) {
                    newsFragment.onResume();
                }
            } else {
                // On first use the child is added to the container; later switches only show and
                // hide it, so each child instance and its feed are kept.
                ft.add(R.id.container, newsFragment);
                ft.show(newsFragment);
            }
            if (videoFragment != null) {
                videoFragment.onPause();
                ft.hide(videoFragment);
            }
        } else {
            if (videoFragment == null) {
                videoFragment = new BdVideoFragment();
            }
            ft = getChildFragmentManager().beginTransaction();
            if (videoFragment.isAdded()) {
                ft.show(videoFragment);
                videoFragment.onResume();
            } else {
                ft.add(R.id.container, videoFragment);
                ft.show(videoFragment);
            }
            if (newsFragment != null) {
                newsFragment.onPause();
                ft.hide(newsFragment);
            }
        }
        // commitAllowingStateLoss lets a switch commit even after state was saved, at the cost
        // that the switch can be lost on restore.
        ft.commitAllowingStateLoss();
    }
}
