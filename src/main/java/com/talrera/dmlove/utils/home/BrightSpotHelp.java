/*
 * Turns a user's bright-spot text into display data. getBright builds one bean per title in the
 * bright_spot string array and flags the bean whose title equals the given text. getOthersBright
 * maps one of the nine title constants to an icon and a description array, for showing another
 * user's profile. The two methods share no state. The constants are what link a free-text value to
 * a description resource.
 */
package com.talrera.dmlove.utils.home;

import android.content.Context;
import android.text.TextUtils;

import com.talrera.dmlove.R;

import java.util.ArrayList;

public class BrightSpotHelp {

    /**
     * These are the titles getOthersBright recognizes. Each is compared with equals, so a value
     * must match exactly, whitespace included, to get a description.
     */
    public static final String brightCook="厨艺精湛";
    public static final String brightMusic="音乐达人";
    public static final String brightWalk="徒步狂魔";
    public static final String brightComputer="能硬会软";
    public static final String brightPhoto="摄影高手";
    public static final String brightHouseWokr="爱做家务";
    public static final String brightKnowledge="知识渊博";
    public static final String brightEat="极品吃货";
    public static final String brightSport="运动健将";


    //获取所有数据
    public static ArrayList<BrightSpotBean> getBright(Context context,String mine){
        ArrayList<BrightSpotBean> arrayList =new ArrayList<>();

        // One bean is made per resource entry, in array order, so the list is as long as
        // bright_spot.
        String[] bright = context.getResources().getStringArray(R.array.bright_spot);
        for (String brightSpot:bright){
            BrightSpotBean brightSpotBean =new BrightSpotBean();
            brightSpotBean.setTitle(brightSpot);
            if (!TextUtils.isEmpty(mine)) {
                // Trimming lets a value with surrounding spaces match its title. Because mine is
                // reassigned, later iterations reuse the already trimmed text.
                mine = mine.trim();
                if (mine.equals(brightSpot)){
                    brightSpotBean.setMine(true); //代表当前是自己的
                }
            }else {
                if (brightSpot.equals(mine)){
                    brightSpotBean.setMine(false);
                }
            }
            arrayList.add(brightSpotBean);
        }

        return arrayList;
    }

    //当不是自己的时候进行的处理
    public static BrightSpotBean getOthersBright(Context context,String mine){
        BrightSpotBean othersBean =null;
        BrightSpotBean brightSpotBea =new BrightSpotBean();
        // Blank input, such as only spaces, yields null. The later comparisons use the untrimmed
        // text, so a title wrapped in spaces falls through to the unknown branch and also returns
        // null.
        if (TextUtils.isEmpty(mine.trim())){
            return null ;
        }else {
            if (mine.equals(brightCook)){
                // Every recognized title gets the same icon; only the description array differs.
                brightSpotBea.setResourceId(R.mipmap.renzheng_gongpai_icon_pro);
                brightSpotBea.setDescribe(context.getResources().getStringArray(R.array.bright_cook));
            }else if (mine.equals(brightMusic)){
                brightSpotBea.setResourceId(R.mipmap.renzheng_gongpai_icon_pro);
                brightSpotBea.setDescribe(context.getResources().getStringArray(R.array.bright_music));

            }else if (mine.equals(brightWalk)){
                brightSpotBea.setResourceId(R.mipmap.renzheng_gongpai_icon_pro);
                brightSpotBea.setDescribe(context.getResources().getStringArray(R.array.bright_walk));
            }else if (mine.equals(brightComputer)){
                brightSpotBea.setResourceId(R.mipmap.renzheng_gongpai_icon_pro);
                brightSpotBea.setDescribe(context.getResources().getStringArray(R.array.bright_computer));
            }else if (mine.equals(brightPhoto)){
                brightSpotBea.setResourceId(R.mipmap.renzheng_gongpai_icon_pro);
                brightSpotBea.setDescribe(context.getResources().getStringArray(R.array.bright_photo));
            }else if (mine.equals(brightHouseWokr)){
                brightSpotBea.setResourceId(R.mipmap.renzheng_gongpai_icon_pro);
                brightSpotBea.setDescribe(context.getResources().getStringArray(R.array.bright_housewokr));
            }else if (mine.equals(brightKnowledge)){
                brightSpotBea.setResourceId(R.mipmap.renzheng_gongpai_icon_pro);
                brightSpotBea.setDescribe(context.getResources().getStringArray(R.array.bright_knowledge));
            }else if (mine.equals(brightEat)){
                brightSpotBea.setResourceId(R.mipmap.renzheng_gongpai_icon_pro);
                brightSpotBea.setDescribe(context.getResources().getStringArray(R.array.bright_eat));
            }else if (mine.equals(brightSport)){
                brightSpotBea.setResourceId(R.mipmap.renzheng_gongpai_icon_pro);
                brightSpotBea.setDescribe(context.getResources().getStringArray(R.array.bright_sport));
            }else {
                //未知的亮点不返回数据
                return othersBean;
            }
        }
        // This is reached only when a title matched, so a non-null result always carries both an
        // icon and a description.
        othersBean=brightSpotBea;

        return othersBean;
    }
}
