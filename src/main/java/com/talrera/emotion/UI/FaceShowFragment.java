/*
 * Shows one page of emotions in a GridView. The page's Emotion array and package type arrive as
 * fragment arguments and fill a FaceAdapter, with 4 columns for any non-normal type and 7 for
 * normal. Taps go to the host activity through OnEmotionListener, and an entry named "[delete]" is
 * reported as a delete rather than a pick.
 */
package com.talrera.emotion.UI;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.talrera.emotion.EmotionManager;
import com.talrera.emotion.R;
import com.talrera.emotion.bean.Emotion;

import java.util.Arrays;
import java.util.List;

/**
 * FaceShowFragment GridView显示的fragment
 */
public class FaceShowFragment extends Fragment implements AdapterView.OnItemClickListener {
    public static final int NUM_COLUMN_DEFAULT = 7;
    public static final int NUM_COLUMN_CARTOON_EMOTION = 4;
    public static final String KEY_PAGE = "key_page";
    public static final String KEY_TYPE = "key_type";

    private GridView faceGV;
    private EmotionManager.EmotionType type = EmotionManager.EmotionType.normal;
    private List<Emotion> list;
    private FaceAdapter mAdapter;
    private OnEmotionListener mListener;

    public enum ClickType{
        addEmo,
        mangeEmo
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof  OnEmotionListener){
            mListener = (OnEmotionListener) context;
        }else{
            throw  new RuntimeException("must be implement OnEmotionListener");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both keys must be present in the arguments, as the pager adapter in EmotionFragment sets
        // them; Arrays.asList wraps the array in a fixed-size list.
        Emotion[] emotions = (Emotion[]) getArguments().getParcelableArray(KEY_PAGE);
        type = (EmotionManager.EmotionType) getArguments().getSerializable(
                KEY_TYPE);
        list = Arrays.asList(emotions);
        mAdapter = new FaceAdapter(getActivity());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_face_show, null);
        prepareView(view);
        return view;
    }

    private void prepareView(View view) {
        faceGV = (GridView) view.findViewById(R.id.gv_face);
        // Every non-normal type, cartoon included, gets the 4-column grid, matching the larger
        // cells FaceAdapter draws for cartoons.
        if (type != EmotionManager.EmotionType.normal) {
            faceGV.setNumColumns(NUM_COLUMN_CARTOON_EMOTION);
        } else {
            faceGV.setNumColumns(NUM_COLUMN_DEFAULT);
        }
        faceGV.setAdapter(mAdapter);
        faceGV.setOnItemClickListener(this);
        mAdapter.replaceList(list);
        mAdapter.setEmotionType(type);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Emotion emotion = (Emotion) mAdapter.getItem(position);
        if (mListener!=null){
            // Only an exact face name of "[delete]" triggers the delete callback; every other cell
            // is passed on with this page's type.
            if ("[delete]".equals(emotion.getFaceName())) {
                mListener.onEmotionDelete();
            }else{
                mListener.onEmotionClick(type, emotion);
            }
        }
    }

    /**
     * Implemented by the host activity; both this fragment and EmotionFragment cast their context
     * to it in onAttach.
     */
    public interface OnEmotionListener{
        void onEmotionDelete();
        void onEmotionClick(EmotionManager.EmotionType type,Emotion emotion);
        void onEmotionBarClick(ClickType type);
    }
}
