/*
 * Builds and fills profile display data for the current user and for other users. The list
 * builders turn a User into MyInfo rows, and a comma-separated label string into colored MyTag
 * items. Position rows are resolved to job ids through JobHelp. A comma-separated "always here"
 * string is split, filtered and sorted by length, then either joined back or spread over up to
 * three TextViews. The remaining methods set view visibility, icons and colors directly, and
 * setToApp copies profile fields into the global App.my object.
 */
package com.talrera.dmlove.utils.home;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrera.dmlove.R;
import com.talrera.dmlove.activity.App;
import com.talrera.dmlove.bean.MyTag;
import com.talrera.dmlove.bean.User;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;

public class MyInfoHelp {

    //这个方法实现了自己创建数据类，添加到列表里面去的方法
    public static ArrayList<MyInfo> getMyInfos(Context context, long tel,User user){
        // Always returns eight rows in a fixed order of the item_ resources (id, tel, industry,
        // position, education, school, hometown, declaration). Rows appear even when their value
        // is empty, unlike in getShowOthers.
        ArrayList<MyInfo> arrayList =new ArrayList<>();
        //初始化列表信息
        for (int i = 0; i < 8; i++) {
            MyInfo info =new MyInfo();
            switch (i) {
                case 0:
                    // Trailing spaces pad the heading text. Only this row passes -1 to
                    // setShowArrow.
                    info.setInfoHead(context.getString(R.string.item_id)+"        ");
                    info.setInfoContent(""+user.getUsername());
                    info.setShowArrow(-1);
                    break;

                case 1:
                    info.setInfoHead(context.getString(R.string.item_tel));
                    // A tel of 0 means no number, so the row shows empty text instead of "0".
                    if (tel == 0) {
                        info.setInfoContent("");
                    }else {
                        info.setInfoContent(""+tel);
                    }

                    break;
                case 2:

                    info.setInfoHead(context.getString(R.string.item_industry)+"    ");
                    info.setInfoContent(user.getIndustry());

                    break;
                case 3:
                    info.setInfoHead(context.getString(R.string.item_position)+"    ");
                    info.setInfoContent(user.getPosition());
                    // The position row also carries the JobHelp id, which is 0 when the text
                    // matches no known job, plus the watch_for_future tag.
                    info.setJobId(JobHelp.getJobId(context,user.getPosition()));
                    info.setInfoTag(context.getString(R.string.watch_for_future));

                    break;
                case 4:

                    info.setInfoHead(context.getString(R.string.item_education)+"    ");
                    info.setInfoContent(user.getDegree());
                    break;
                case 5:
                    info.setInfoHead(context.getString(R.string.item_school)+"    ");
                    info.setInfoContent(user.getUniversity());
                    break;
                case 6:
                    info.setInfoHead(context.getString(R.string.item_hometown)+"    ");
                    info.setInfoContent(user.getHometown());
                    break;
                case 7:
                    info.setInfoHead(context.getString(R.string.item_decalartion)+"    ");
                    info.setInfoContent(user.getSign());
                    break;
            }

            arrayList.add(info);
        }

        return  arrayList;
    }

    //获取到可能需要显示的内容
    public static ArrayList<MyInfo> getShowOthers(Context context, User user){
        // A row is added only when its value is non-empty, so the list holds at most seven rows
        // and the later rows shift up when earlier ones are missing.
        ArrayList<MyInfo> arrayList =new ArrayList<>();
        //这里在判断的时候可能会有问题
        if (!TextUtils.isEmpty(user.getUsername()+"")) {
            MyInfo info =new MyInfo();
            info.setInfoHead(context.getString(R.string.item_id)+"     ");
            info.setInfoContent(""+user.getUsername());
            arrayList.add(info);
        }

        if (!TextUtils.isEmpty(user.getIndustry())) {
            MyInfo info =new MyInfo();
            info.setInfoHead(context.getString(R.string.item_industry));
            info.setInfoContent(user.getIndustry());
            arrayList.add(info);
        }

        if (!TextUtils.isEmpty(user.getPosition())){
            MyInfo info =new MyInfo();
            info.setInfoHead(context.getString(R.string.item_position));
            info.setInfoContent(user.getPosition());
            //显示职位
            info.setJobId(JobHelp.getJobId(context,user.getPosition()));
            info.setInfoTag(context.getString(R.string.watch_for_future));
            arrayList.add(info);
        }

        if (!TextUtils.isEmpty(user.getDegree())){
            MyInfo info =new MyInfo();
            info.setInfoHead(context.getString(R.string.item_education));
            info.setInfoContent(user.getDegree());
            arrayList.add(info);
        }

        if (!TextUtils.isEmpty(user.getUniversity())){
            MyInfo info =new MyInfo();
            info.setInfoHead(context.getString(R.string.item_school));
            info.setInfoContent(user.getUniversity());
            arrayList.add(info);
        }

        if (!TextUtils.isEmpty(user.getHometown())){
            MyInfo info =new MyInfo();
            info.setInfoHead(context.getString(R.string.item_hometown));
            info.setInfoContent(user.getHometown());
            arrayList.add(info);
        }

        if (!TextUtils.isEmpty(user.getSign())){
            MyInfo info =new MyInfo();
            info.setInfoHead(context.getString(R.string.item_decalartion));
            info.setInfoContent(user.getSign());
            arrayList.add(info);
        }

        return  arrayList;
    }


    //标签设置数据
    public static ArrayList<MyTag> getMyTags(Context context, String mylabels){
        ArrayList<MyTag> labels=new ArrayList<>();

        // Null, empty, or a single-space string gives an empty list, not null.
        if (TextUtils.isEmpty(mylabels) || TextUtils.equals(mylabels," ")) {

        }else {
            //分割标签数据
            String[] everyTags = mylabels.split(",");
            String[] sourceData= context.getResources().getStringArray(R.array.labels);
            // Membership is tested as a substring of the printed array, such as "[x, y]". A tag
            // that is only part of a system label therefore still counts as system-provided, and
            // then takes the fourth color unless it equals one of the first nine labels.
            String  result =Arrays.toString(sourceData);
            //颜色数据
            int[] resIds = {R.color.c_27D6AA, R.color.c_64A5E0, R.color.c_E0BB64, R.color.c_FB7D7C};

            for (int i = 0; i < everyTags.length; i++) {
                MyTag myTag =new MyTag();

                String temp =everyTags[i]; //找到当前遍历的标签
                if (result.contains(temp)){
                    //找到发现是系统提供的标签
                    if (temp.equals(sourceData[0]) || temp.equals(sourceData[1]) || temp.equals(sourceData[2])){
                        myTag.setRealColor(resIds[0]);
                    }else if (temp.equals(sourceData[3]) || temp.equals(sourceData[4]) || temp.equals(sourceData[5])){
                        myTag.setRealColor(resIds[1]);
                    }else if (temp.equals(sourceData[6]) || temp.equals(sourceData[7]) || temp.equals(sourceData[8])) {
                        myTag.setRealColor(resIds[2]);
                    }else {
                        myTag.setRealColor(resIds[3]);
                    }

                }else {
                    //设置的为系统没有提供的标签
                    myTag.setRealColor(getRandomColor());
                }

                myTag.setLabelName(everyTags[i]);

                labels.add(myTag);
            }
        }

        return  labels;
    }

    //重新设置标签的颜色
    public static void randomListColor(ArrayList<MyTag> myTags){

        // Null or empty input is left unchanged.
        if (myTags == null || myTags.size() == 0)
            return;

        for (MyTag myTag: myTags) {
            myTag.setRealColor(getRandomColor());
        }
    }

    /**
     * Returns a color resource id, not a resolved color value.
     */
    public static int getRandomColor(){

        //颜色数据
        int[] resIds = {R.color.c_27D6AA, R.color.c_64A5E0, R.color.c_E0BB64, R.color.c_FB7D7C};

        int randomColor =0;
        Random random =new Random();
        randomColor=random.nextInt(3); //这里之查到2 所以范围可能只有 0 1 2
        // Index 3 is never drawn here, so the fourth color appears only through the system-label
        // branch of getMyTags.
        randomColor=resIds[randomColor];

        return randomColor;
    }

    //获取到经常出现的位置
    public static ArrayList<String> getAlways(String alwayHere){
        // Returns null for null or empty input, rather than an empty list. Entries equal to "-"
        // are dropped and the rest sorted shortest first; for example, "abc,-,a,ab" gives [a, ab,
        // abc].
        ArrayList<String> places =new ArrayList<>();
        if (TextUtils.isEmpty(alwayHere)) {
            return null;
        }else {
            String[] realPlace = alwayHere.split(",");
            for (String place: realPlace) {
                if (!TextUtils.equals(place, "-")) {
                    places.add(place);
                }
            }

            places = bubbleSorts(places);
        }

        return places;
    }

    /**
     * Sorts the list in place by string length and returns the same list. The strict > keeps
     * entries of equal length in their original order.
     */
    private static ArrayList<String> bubbleSorts(ArrayList<String> places){
        //获取到数组的长度
       int lenght=places.size();
        for (int i = 0; i < lenght; i++) {
            for (int j = 0; j < lenght-1-i; j++) {
                //获取到数组中对应的字符串
                String first =  places.get(j);
                String second=  places.get(j+1);
                if (first.length() > second.length()) {
                    String temp= first;
                    places.set(j,second);
                    places.set(j+1,temp);
                }
            }
        }

        return places;
    }

    /**
     * Joins entries with commas and no trailing separator, so [a, b, c] gives "a,b,c" and an empty
     * list gives "". The single-entry branch returns what the loop would.
     */
    public static String getUsualStr(ArrayList<String> alwaysHere){
        String realResult="";
        if (alwaysHere.size()==1) {
            realResult=alwaysHere.get(0);
        }else {
            //进行拼接
            for (int i = 0; i < alwaysHere.size(); i++) {
                if (i ==alwaysHere.size()-1) {
                    realResult+=alwaysHere.get(i);
                }else {
                    realResult+=alwaysHere.get(i)+",";
                }
            }
        }

        return realResult;
    }

    //对当前的数据进行重新写入
    public static void setToApp(User  user){
        //  应该在这里进行全局对象的补充
        App.my.setAlwaysHere(user.getAlwaysHere());
        // Each listed field on App.my is overwritten from user, so App.my must already be set or
        // these calls throw. Fields not listed here keep their current values.
        App.my.setBirthday(user.getBirthday());
        App.my.setCompanyAddr(user.getCompanyAddr());
        App.my.setConstellation(user.getConstellation());
        App.my.setDegree(user.getDegree());
        App.my.setDegreeRecog(user.isDegreeRecog());
        App.my.setHometown(user.getHometown());
        App.my.setIndentityRecog(user.isIndentityRecog());
        App.my.setIndustry(user.getIndustry());
        App.my.setMyLabels(user.getMyLabels());
        App.my.setPosition(user.getPosition());
        App.my.setRealName(user.getRealName());
        App.my.setSalary(user.getSalary());
        App.my.setSex(user.getSex());
        App.my.setSign(user.getSign());
        App.my.setUniversity(user.getUniversity());
        App.my.setWorkAge(user.getWorkAge());
    }

    //用于显示经常出现的位置的提示
    public static void showUsual(String alwayshere,TextView at_first,TextView at_second,TextView at_third){
        // When alwayshere is empty, or every entry is "-", no branch runs and the three views keep
        // their previous text and visibility.
        final ArrayList<String> alwaysAt=   new ArrayList<>();

        if (!TextUtils.isEmpty(alwayshere)) {
            // 拿到具体的经常出现的位置数据
            final  ArrayList<String> strings =getAlways(alwayshere);
            //处理数据
            alwaysAt.addAll(strings);
            // Views fill in the sorted order from getAlways, so with more than three places only
            // the three shortest are shown.
            if (alwaysAt.size() == 1) {
                at_first.setVisibility(View.VISIBLE);
                at_second.setVisibility(View.GONE);
                at_third.setVisibility(View.GONE);
                at_first.setText(alwaysAt.get(0));
            } else if (alwaysAt.size() == 2) {
                at_first.setVisibility(View.VISIBLE);
                at_second.setVisibility(View.VISIBLE);
                at_third.setVisibility(View.GONE);
                at_first.setText(alwaysAt.get(0));
                at_second.setText(alwaysAt.get(1));
            } else if (alwaysAt.size() > 2) {
                at_first.setVisibility(View.VISIBLE);
                at_second.setVisibility(View.VISIBLE);
                at_third.setVisibility(View.VISIBLE);
                at_first.setText(alwaysAt.get(0));
                at_second.setText(alwaysAt.get(1));
                at_third.setText(alwaysAt.get(2));
            }
        }
    }

    /**
     * Null or whitespace-only text hides the view. Otherwise the view is shown with the untrimmed
     * text.
     */
    public static void showText(String address,TextView textView){
        if (address == null) {
            textView.setVisibility(View.GONE);
        }else {
            if (TextUtils.isEmpty(address.trim())) {
                textView.setVisibility(View.GONE);
            }else {
                textView.setVisibility(View.VISIBLE);
                textView.setText(address);
            }
        }
    }

    //进行对认证状态的设置
    //indent: 1 头像认证, 2 身份认证, 3 工牌认证
    public static void setRecState(TextView recSTip,ImageView imageView,int state,int indent,boolean isme){

        // For one's own profile, state -1 or 2 shows the add icon and the tip. Other states hide
        // the tip with INVISIBLE, which keeps its layout space, and pick the icon by indent: state
        // 0 gives the _s variant and state 1 the _pro variant. Any other state or indent leaves
        // the image as it was.
        if (isme) {
            if (state  == -1 || state == 2) {
                imageView.setImageResource(R.mipmap.renzheng_tianjia_icon);
                recSTip.setVisibility(View.VISIBLE);
            }else {
                recSTip.setVisibility(View.INVISIBLE);
                switch (indent){

                    case 1:
                        switch (state){
                            case 0:
                                imageView.setImageResource(R.mipmap.renzheng_touxiang_icon_s);
                                break;
                            case 1:
                                imageView.setImageResource(R.mipmap.renzheng_touxiang_icon_pro);
                                break;
                        }

                        break;
                    case 2:
                        switch (state){
                            case 0:
                                imageView.setImageResource(R.mipmap.renzheng_shenfen_icon_s);
                                break;
                            case 1:
                                imageView.setImageResource(R.mipmap.renzheng_shenfen_icon_pro);
                                break;
                        }

                        break;
                    case 3:

                        switch (state){
                            case 0:
                                imageView.setImageResource(R.mipmap.renzheng_gongpai_icon_s);
                                break;
                            case 1:
                                imageView.setImageResource(R.mipmap.renzheng_gongpai_icon_pro);
                                break;
                        }

                        break;
                }

            }
        }else {

            // For other users, only state 1 shows the _pro icon and every other state shows the
            // plain icon. The tip view is not touched in this branch.
            switch (indent){
                case 1:
                    if (state == 1) {
                        imageView.setImageResource(R.mipmap.renzheng_touxiang_icon_pro);
                    }else {
                        imageView.setImageResource(R.mipmap.renzheng_touxiang_icon);
                    }

                    break;
                case 2:
                    if (state == 1) {
                        imageView.setImageResource(R.mipmap.renzheng_shenfen_icon_pro);
                    }else {
                        imageView.setImageResource(R.mipmap.renzheng_shenfen_icon);
                    }

                    break;
                case 3:
                    if (state == 1) {
                        imageView.setImageResource(R.mipmap.renzheng_gongpai_icon_pro);
                    }else {
                        imageView.setImageResource(R.mipmap.renzheng_gongpai_icon);
                    }

                    break;
            }
        }
    }

    public static void setSexState(String sex,ImageView my_sex){
        // Null or empty sex leaves the view unchanged.
        if (!TextUtils.isEmpty(sex)) {
            //判断进行性别的设置
            GradientDrawable gradientDrawable = (GradientDrawable) my_sex.getBackground();
            gradientDrawable.setColor(TextUtils.equals(sex, "male") ? Color.parseColor("#82C2FD") : Color.parseColor("#FF9EC8"));
            my_sex.setBackgroundDrawable(gradientDrawable);
            my_sex.setImageResource(sex.equals("male")?R.mipmap.male_icon:R.mipmap.female_icon);
        }
    }

}
