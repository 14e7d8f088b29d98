/*
 * Hosts the emotion panel: a ViewPager whose pages span every emotion package in turn, a dot
 * indicator for the pages of the current package, and a horizontal bar of package tabs. All three
 * read from the EmotionManager singleton; the fragment registers for its change events in onCreate
 * and unregisters in onDestroy. Swiping sets the current package index from the pager position,
 * which drives the indicator and the tab highlight, while tapping a tab moves the pager to that
 * package's page. The host activity must implement FaceShowFragment.OnEmotionListener, which
 * receives the add and manage clicks.
 */
package com.talrera.emotion.UI;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.talrera.emotion.EmotionManager;
import com.talrera.emotion.R;
import com.talrera.emotion.bean.Emotion;
import com.talrera.emotion.bean.EmotionPackage;
import com.talrera.emotion.view.FlowIndicator;
import com.talrera.emotion.view.HorizontalListView;

import java.util.List;

/**
 * EmotionFragment表情显示的fragment
 */
public class EmotionFragment extends Fragment implements EmotionManager.OnEmotionChangeListener
{


    /**
     * 当前表情包的index
     */
    private int emotionPackageIndex = 0;
    ViewPager faceVP;
    private FlowIndicator indicator;
    private HorizontalListView hlv_face_bar;
    private EmotionBarAdapter emotionBarAdapter;
    EmotionManager emotionManager;
    private List<Fragment> fragments;
    private FaceViewPagerAdapter viewPagerAdapter;
    /**
     * Forms the upper half of each page's item id in getItemId; it starts at 0 and only grows.
     */
    private int pagesVersion;

    /**
     * Set in onAttach, which throws when the host does not implement the interface.
     */
    FaceShowFragment.OnEmotionListener emotionListener;

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        if (context instanceof FaceShowFragment.OnEmotionListener)
        {
            emotionListener = (FaceShowFragment.OnEmotionListener) context;
        }else {
            throw  new RuntimeException("must be implement FaceShowFragment.OnEmotionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        emotionManager = EmotionManager.getInstance();
        // Registered before any view exists; onDestroy removes it again.
        emotionManager.registeEmotionChange(this);
        viewPagerAdapter = new FaceViewPagerAdapter();
        emotionBarAdapter = new EmotionBarAdapter(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_face, null);
        prepareView(view);
        return view;
    }

    private void prepareView(View view)
    {
        faceVP = (ViewPager) view.findViewById(R.id.vp_face);
        indicator = (FlowIndicator) view.findViewById(R.id.indicator);
        hlv_face_bar = (HorizontalListView) view.findViewById(R.id.hlv_face_bar);
        faceVP.setAdapter(viewPagerAdapter);
        hlv_face_bar.setAdapter(emotionBarAdapter);
        faceVP.setOnPageChangeListener(new EmotionPagerLisener());
        // The bar is filled from the manager here, and again on every start by updateEmotion.
        emotionBarAdapter.replaceList(emotionManager.getEmotionBars());
        hlv_face_bar.setOnItemClickListener(emotionBarItemClickListener);
        // Counts the pages of the current package only, not of the whole pager.
        indicator.setCount(emotionManager.getEmotionPageCount(emotionPackageIndex));
        view.findViewById(R.id.iv_add_emotion).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (emotionListener!=null){
                    emotionListener.onEmotionBarClick(FaceShowFragment.ClickType.addEmo);
                }
            }
        });
        view.findViewById(R.id.iv_manage_emotion).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (emotionListener!=null){
                    emotionListener.onEmotionBarClick(FaceShowFragment.ClickType.mangeEmo);
                }
            }
        });

    }

    private class EmotionPagerLisener implements ViewPager.OnPageChangeListener
    {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
        {
        }

        @Override
        public void onPageSelected(int position)
        {
            // The pager position counts pages across all packages, so it is mapped back to a
            // package index, which resets the dot count for that package, selects the dot for the
            // page within it and moves the tab highlight.
            emotionPackageIndex = emotionManager.getEmotionPackageindexByPosition(position);
            indicator.setCount(emotionManager.getEmotionPageCount(emotionPackageIndex));
            indicator.setSeletion(emotionManager.getEmotionPackagePosition(position));
            emotionBarAdapter.setSelection(emotionPackageIndex);
        }

        @Override
        public void onPageScrollStateChanged(int state)
        {
        }
    }

    @Override
    public void onEmotionUpdate()
    {
        pagesVersion++; // the packages changed: every page is built anew
        updateEmotion();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        emotionManager.unRegisteEmotionChange(this);
    }

    @Override
    public void onStart()
    {
        super.onStart();
        // Refreshes on every start, so the bar, pager and indicator follow the manager's current
        // data.
        updateEmotion();
    }
    public void updateEmotion(){
        // With no packages nothing is refreshed and the previous bar and pages stay in place.
        if (emotionManager.getEmtionCount()>0){
            // Keeps the index in range after packages are removed: index 4 with 3 packages becomes
            // 2.
            if (emotionPackageIndex>=emotionManager.getEmtionCount()){
                emotionPackageIndex = emotionManager.getEmtionCount()-1;
            }
            emotionManager = EmotionManager.getInstance();
            emotionBarAdapter.replaceList(emotionManager
                    .getEmotionBars());
            emotionBarAdapter.setSelection(emotionPackageIndex);
            // FragmentPagerAdapter keeps the pages it has created under their item ids; pages of
            // an older pagesVersion are not reused, so they are built anew.
            viewPagerAdapter.notifyDataSetChanged();
            indicator.setCount(emotionManager.getEmotionPageCount(emotionPackageIndex));
        }
    }
    private class FaceViewPagerAdapter extends FragmentPagerAdapter
    {

        public FaceViewPagerAdapter()
        {
            // Uses this fragment's child manager, so the adapter must be created only after the
            // fragment is attached.
            super(getChildFragmentManager());
        }

        @Override
        public int getItemPosition(Object object)
        {
            // POSITION_NONE makes notifyDataSetChanged tear down and re-instantiate every page
            // rather than keep any in place.
            return POSITION_NONE;
        }

        @Override
        public long getItemId(int position)
        {
            // The cast comes before the shift because an int shifted by 32 is unchanged in Java.
            // Version 2 at position 5 gives 8589934592 + 5 = 8589934597.
            return ((long) pagesVersion << 32) + position;
        }

        @Override
        public Fragment getItem(int position)
        {
            EmotionPackage emotionPackage = emotionManager.getEmotionPackageByPosition(emotionManager
                    .getEmotionPackageindexByPosition(position));
            List<Emotion> emotionList = emotionManager.getPage(position + 1);
            FaceShowFragment fragment = new FaceShowFragment();
            Bundle arguments = new Bundle();
            // The page's emotions travel as a Parcelable array and the package type as a
            // Serializable; FaceShowFragment reads both back in onCreate under the same keys.
            arguments.putParcelableArray(FaceShowFragment.KEY_PAGE,
                    emotionList.toArray(new Emotion[emotionList.size()]));
            arguments.putSerializable(FaceShowFragment.KEY_TYPE, emotionPackage.getType());
            fragment.setArguments(arguments);

            return fragment;
        }

        @Override
        public int getCount()
        {
            // The argument-free count sizes the whole pager, unlike the per-package count that
            // feeds the indicator.
            return emotionManager.getEmotionPageCount();
        }
    }

    private AdapterView.OnItemClickListener emotionBarItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The tab position is taken as a package index and turned into a pager page; the jump
            // is not animated.
            int index = emotionManager.getPageIndexByEmotionPackageIndex(position);
            faceVP.setCurrentItem(index, false);
        }
    };

}
