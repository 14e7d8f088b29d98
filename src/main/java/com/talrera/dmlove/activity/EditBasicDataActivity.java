/*
 * Shows and edits the signed-in user's profile. On start it requests the profile detail; when a
 * successful QUERY_HOME_INFO event arrives on the main thread, refreshToView fills the header
 * views, the tag row and the personal-info list. Taps on header rows and certification entries,
 * and taps on personal-info rows through RvItemClick, open editor screens using the REQUEST_
 * codes. onActivityResult matches the request code, updates the matching row or views locally, and
 * in most cases sends only the changed fields through saveMyDetail, which adds the stored token
 * and the username. The list positions used here follow the order that MyInfoHelp.getMyInfos
 * builds.
 */
package com.talrera.dmlove.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talrera.common.utils.app.SPUtils;
import com.talrera.common.utils.app.ToastUtil;
import com.talrera.dmlove.R;
import com.talrera.dmlove.adapter.MyInfoAdapter;
import com.talrera.dmlove.adapter.MyTagAdapter;
import com.talrera.dmlove.bean.MyTag;
import com.talrera.dmlove.bean.User;
import com.talrera.dmlove.config.TalreraConstant;
import com.talrera.dmlove.net.bean.BaseResponse;
import com.talrera.dmlove.net.bean.BaseResponseType;
import com.talrera.dmlove.net.home.HomeData;
import com.talrera.dmlove.net.home.HomeResponse;
import com.talrera.dmlove.net.http.HomeRequest;
import com.talrera.dmlove.net.http.UserInfoRequest;
import com.talrera.dmlove.utils.ConstellationUtil;
import com.talrera.dmlove.utils.home.MyInfo;
import com.talrera.dmlove.utils.home.MyInfoHelp;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;

/**
 *编辑基本资料
 */
public class EditBasicDataActivity extends BaseActivity {

    /**
     * These request codes are passed to startActivityForResult and matched in onActivityResult, so
     * each value must stay distinct for a result to reach the right case.
     */
    public static final int REQUEST_BASIC_DATA = 10;//基本资料
    public static final int REQUEST_INDUSTRY = 20;   //所属行业
    public static final int REQUEST_JOB_POSITION = 30;  //职务定位
    public static final int REQUEST_SALARY  = 40; //个人月收入
    public static final int REQUEST_EDUCATION  = 50;//文化程度
    public static final int REQUEST_SCHOLL = 60;    //学校名
    public static final int REQUEST_HOMETWON = 70;  //故乡
    public static final int REQUEST_CONSTELLATION = 80;   //星座
    public static final int REQUEST_SIGNATURE =90;   //从签名界面回来
    public static final int REQUEST_USUAL_PLACE = 100;

    public static final int REQUEST_OPEN_APP_ALBUM=110; //相册广场
    public static final int REQUEST_CUSTOM_TAG = 120;

    @BindView(R.id.ll_back)
    LinearLayout llBack;  //返回上一级
    @BindView(R.id.tv_head)
    TextView tvHead;  //标题 编辑个人资料

    @BindView(R.id.iv_open_album)
    ImageView ivOpenAlbum;//xiangce 广场

    @BindView(R.id.iv_home_head)
    ImageView ivHomeHead;

    @BindView(R.id.tv_c_head)
    TextView tvCHead;   //认证头像
    @BindView(R.id.tv_c_identity)
    TextView tvCIdentity;   //认证身份
    @BindView(R.id.tv_constellation)
    TextView tvConstellation;   //星座
    @BindView(R.id.iv_c_head)
    ImageView ivCHead;  //认证头像 图片
    @BindView(R.id.iv_sex)
    ImageView ivSex;    //性别
    @BindView(R.id.TV_NICK)
    TextView tvNick;    //名字
    @BindView(R.id.iv_c_identity)
    ImageView ivCIdentity;  //认证身份图片
    @BindView(R.id.iv_c_job)
    ImageView ivCJob;   //岗位认证图片
    @BindView(R.id.rl_c_head)
    RelativeLayout rlCHead; //认证头像布局
    @BindView(R.id.rl_c_identity) //认证身份布局
    RelativeLayout rlCIdentity;
    @BindView(R.id.rl_c_job)
    RelativeLayout rlCJob;  //岗位认证布局
    @BindView(R.id.tv_age)
    TextView tvAge;  //年龄
    @BindView(R.id.iv_right_arrow)
    ImageView ivRightArrow;
    @BindView(R.id.rv_my_tags)
    RecyclerView rvMyTags;
    @BindView(R.id.ll_my_tag)
    LinearLayout llMyTag;
    @BindView(R.id.rv_my_edit_tag)
    RecyclerView rvMyEditTag;
    @BindView(R.id.iv_location)
    ImageView ivLocation;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.rl_my_base_info)
    RelativeLayout rlMyBaseInfo;

    @BindView(R.id.ll_offen_place)
    LinearLayout llOffenPlace;

    @BindView(R.id.tv_edit)
    TextView tvRightPreview;    //预览

    @BindView(R.id.tv_usual_hints)
    TextView tvUsualHints;
    @BindView(R.id.tv_usual_1)
    TextView tvUsual1;
    @BindView(R.id.tv_usual_2)
    TextView tvUsual2;
    @BindView(R.id.tv_usual_3)
    TextView tvUsual3;
    @BindView(R.id.TV_USUAL)
    TextView textView2;
    @BindView(R.id.ll_my_usually_location)
    RelativeLayout llMyUsuallyLocation;
    @BindView(R.id.iv_usuall_location_arrow)
    ImageView ivUsuallLocationArrow;

    @BindView(R.id.rv_my_personal_info)
    RecyclerView rvMyPersonalInfo;  //个人资料

    /**
     * These fields are static, so their values are shared by every instance of this screen and
     * outlive it; both refreshToView and the basic-data result overwrite them.
     */
    private static String birthday="";  //birthday
    private static String ageYears="";  //年龄
    private static String nickName="";  //昵称
    private static String location="";
    /**
     * Stays null until the first successful profile response, so a tap on the basic-data row
     * before that passes a null extra.
     */
    private HomeData homeData; // shown here, handed on to the basic data screen

    private MyInfoAdapter myInfoAdapter;
    /**
     * onActivityResult edits rows of this list by fixed index, so refreshToView must have filled
     * it before any editor result comes back.
     */
    ArrayList<MyInfo> myInfos;//个人资料 list

    private MyTagAdapter myTagAdapter;
    /**
     * myTagAdapter holds this same list instance, which is why the tag result clears and refills
     * it instead of assigning a new list.
     */
    ArrayList<MyTag> myTags; //自定义标签 list

    @BindView(R.id.ll_basic_data_head)
    LinearLayout llBasicDataHead;   //基本资料


    private ArrayList<String> usualList; //常去的地方list


    @Override
    protected int getLayoutId() {
        // BaseActivity.onCreate registers this screen with EventBus (a second register throws).
        return R.layout.activity_edit_basic_data;
    }

    @Override
    protected void initUI() {
        tvHead.setText(getString(R.string.edit_personal_info));
    }

    @Override
    protected void initData() {
        usualList = new ArrayList<>();  //常去的地方 list

        // This only starts the request; the views stay empty until a successful QUERY_HOME_INFO
        // event reaches onEventMainThread.
        HomeRequest.getInfoDetail(null);    //查询个人资料详情
    }

    /**
     * With EventBus 2, the onEventMainThread name makes delivery happen on the main thread, so
     * views can be touched directly. Every posted BaseResponse arrives here. Events whose code is
     * not SUCCESS, events of other types and responses with null data are ignored.
     */
    public void onEventMainThread(BaseResponse event) {
        if (event.getCode() != TalreraConstant.SUCCESS) {

            return;
        }
        if( event.getType() == BaseResponseType.QUERY_HOME_INFO){
           // The cast relies on QUERY_HOME_INFO events being HomeResponse instances.
           HomeData data = ((HomeResponse)event).getData();
            if (data==null) return;
            //赋值
            refreshToView(data);

        }

    }


    /**
     * Each call builds new layout managers, new adapters and a new RvItemClick, so a repeated
     * response rebuilds both lists rather than updating them.
     */
    private void refreshToView(HomeData data){
        homeData = data;
        User user = data.getVcard();
        birthday =user.getBirthday();
        ageYears = ConstellationUtil.getAgeHou(birthday);
        nickName = user.getNick();

        // Each certification icon shows its own recognised image when the flag is true, and the
        // shared add icon otherwise.
        ivCIdentity.setImageResource(user.isIndentityRecog()?R.mipmap.renzheng_shenfen_icon:R.mipmap.renzheng_tianjia_icon);
        ivCHead.setImageResource(user.isvRecog()?R.mipmap.renzheng_touxiang_icon:R.mipmap.renzheng_tianjia_icon);
        ivCJob.setImageResource(user.isPositionRecog()?R.mipmap.renzheng_gongpai_icon_pro:R.mipmap.renzheng_tianjia_icon);

        tvAge.setText(ageYears);
        tvNick.setText(nickName);
        tvLocation.setText(user.getCompanyAddr());
        // Any value other than exactly "male" (case-sensitive) shows the female icon; getSex()
        // must not be null here.
        ivSex.setImageResource(user.getSex() .equals("male")?R.mipmap.male_icon:R.mipmap.female_icon);

        //标签填充
        rvMyEditTag.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false));
          // myTags is replaced on each refresh; later tag results mutate whichever instance this
          // call created.
          myTags = MyInfoHelp.getMyTags(this, user.getMyLabels());    //标签 list
             myTagAdapter = new MyTagAdapter(R.layout.item_small_tag,myTags);
             rvMyEditTag.setAdapter(myTagAdapter);

        //个人信息填充
        rvMyPersonalInfo.setLayoutManager(new LinearLayoutManager(this));
        //个人资料 list
        myInfos = MyInfoHelp.getMyInfos(this,user.getPhone(),user);
        myInfoAdapter = new MyInfoAdapter(R.layout.item_my_personal_info,myInfos,this,true);
        rvMyPersonalInfo.setAdapter(myInfoAdapter);
        // An argument of 1 selects the personal-info branch of RvItemClick, where the tapped
        // position equals the row index in myInfos.
        myInfoAdapter.setOnRecyclerViewItemClickListener(new RvItemClick(1));

        //常去的地方
        MyInfoHelp.showUsual(user.getAlwaysHere(),tvUsual1,tvUsual2,tvUsual3);


        //同步到 App
        MyInfoHelp.setToApp(user);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind fills every @BindView field and attaches the @OnClick handler; until it
        // returns those fields are null.
        ButterKnife.bind(this );
    }

    /**
     * An id must be listed in this annotation and also have a case in the switch for a tap on it
     * to do anything.
     */
    @OnClick({R.id.ll_back, R.id.iv_open_album, R.id.ll_basic_data_head, R.id.ll_my_usually_location, R.id.rl_c_head, R.id.rl_c_job, R.id.rl_c_identity, R.id.ll_my_tag})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:  //返回上一级
                finish();
                break;
            case R.id.iv_open_album:  //相册广场
                // No case in onActivityResult matches REQUEST_OPEN_APP_ALBUM, so a result from the
                // album screen changes nothing on this screen.
                Intent intent = new Intent();
                intent.setClass(this,AppAlbumActivity.class);
                startActivityForResult(intent,REQUEST_OPEN_APP_ALBUM);
                break;
            case R.id.ll_basic_data_head:   //基本资料
                Intent intent1 = new Intent();
                intent1.setClass(this,BasicDataActivity.class);
                // BasicDataActivity returns "companyLocation", "name" and "birthday", which the
                // REQUEST_BASIC_DATA case reads.
                intent1.putExtra(BasicDataActivity.KEY_PARAMS_VCARD, homeData);
                startActivityForResult(intent1, REQUEST_BASIC_DATA);
                break;

            case R.id.ll_my_usually_location:   //经常去的地方
                // The chosen places come back as one string under "usualStr".
                UsualPlaceActivity.startForResult(this,REQUEST_USUAL_PLACE);
                break;

            case R.id.rl_c_head: //头像认证

                // Each certification entry checks its own recognition state; while it is under
                // review (0) a toast shows and nothing opens (-1 none, 1 passed, 2 refused open).
                if (App.my.getvRecogStatus() == 0) {
                    ToastUtil.showToast(this,getString(R.string.in_authentication));
                    return;
                }

                CertificationActivity.startCertification(this,CertificationActivity.FROM_HEAD);
                break;
            case R.id.rl_c_job: //岗位认证
                // This uses the same under-review check as the head entry. Job certification then
                // opens its own first screen with plain startActivity, so no result returns here.
                if (App.my.getPositionRecogStatus() == 0) {
                    ToastUtil.showToast(this,getString(R.string.in_authentication));
                    return;
                }
                Intent intent3 = new Intent(this, JobCertificationOneActivity.class);
                startActivity(intent3);


                break;
            case R.id.rl_c_identity: //身份认证

                if (App.my.getIndentityRecogStatus() == 0) {
                    ToastUtil.showToast(this,getString(R.string.in_authentication));
                    return;
                }

                CertificationActivity.startCertification(this,CertificationActivity.FROM_IDENTITY);
                break;
            case R.id.ll_my_tag: //我的标签
                Intent intent4 = new Intent();
                intent4.setClass(this,CustomTagActivity.class);
                // The edited tags come back as one string under "myLabels".
                startActivityForResult(intent4,REQUEST_CUSTOM_TAG);
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // info and hashMap are filled per case, so each request carries only the fields that this
        // one result changed.
        String info;   //需要提交的参数 为了方便mark
        HashMap<String,String> hashMap =new HashMap<>();
        // Cancelled editors and request codes without a case fall through, and nothing is saved
        // for them.
        if (resultCode == RESULT_OK){
            switch (requestCode){
                case REQUEST_INDUSTRY: //所属行业
                    // Each editor uses its own extra key: "info" here and for job position,
                    // education and hometown, "GET_VALUE" for school and "signature" for the
                    // signature.
                    info = data.getStringExtra("info");
                    //所属行业是索引2
                    myInfos.get(2).setInfoContent(info);
                    myInfoAdapter.notifyDataSetChanged();
                    hashMap.put("industry",info);
                    saveMyDetail(hashMap);
                    break;
                case REQUEST_JOB_POSITION: //职务定位
                    info = data.getStringExtra("info");
                    // Keeps the text after the first '-': "A-B" gives "B" and "A-B-C" gives "B-C".
                    // With no '-', indexOf returns -1, so substring(0) keeps the whole value.
                    String job = info.substring(info.indexOf("-")+1);

                    //职务定位索引是3
                    myInfos.get(3).setInfoContent(job);
                    myInfoAdapter.notifyDataSetChanged();
                    hashMap.put("position",job);
                    saveMyDetail(hashMap);
                    break;
                case REQUEST_EDUCATION: //文化程度
                    info = data.getStringExtra("info");
                    //文化程度 是索引4
                    myInfos.get(4).setInfoContent(info);
                    myInfoAdapter.notifyDataSetChanged();
                    hashMap.put("degree",info);
                    saveMyDetail(hashMap);
                    break;
                case REQUEST_SCHOLL:    //学校名
                    info = data.getStringExtra("GET_VALUE");
                    //学校名 是索引5
                    myInfos.get(5).setInfoContent(info);
                    myInfoAdapter.notifyDataSetChanged();
                    hashMap.put("university",  data.getStringExtra("GET_VALUE"));
                    saveMyDetail(hashMap);
                    break;

                case REQUEST_HOMETWON: //故乡
                    //故乡 是索引6
                    info = data.getStringExtra("info");
                    myInfos.get(6).setInfoContent(info);
                    myInfoAdapter.notifyDataSetChanged();
                    hashMap.put("hometown",  data.getStringExtra("info"));
                    saveMyDetail(hashMap);
                    break;
                case REQUEST_SIGNATURE://签名
                    //个性签名 是索引7
                    myInfos.get(7).setInfoContent(data.getStringExtra("signature"));
                    myInfoAdapter.notifyDataSetChanged();
                    hashMap.put("sign",data.getStringExtra("signature"));
                    saveMyDetail(hashMap);
                    break;

                case REQUEST_USUAL_PLACE: //常去的地方
                    // This case updates the three text views and usualList from the returned
                    // string and does not call saveMyDetail.
                    String cityName =data.getStringExtra("usualStr");
                    usualList.addAll(MyInfoHelp.getAlways(cityName));
                    MyInfoHelp.showUsual(cityName,tvUsual1,tvUsual2,tvUsual3);

                    break;
                case REQUEST_BASIC_DATA: //基本资料
                    // These assignments overwrite the static location and nickName, so the new
                    // values are what any later instance of this screen starts with.
                    location = data.getStringExtra("companyLocation");
                    nickName = data.getStringExtra("name");
                    // The "birthday" extra is turned into an age text for display, while the raw
                    // birthday is what gets saved.
                    String birthday = data.getStringExtra("birthday");
                    ageYears = ConstellationUtil.getAgeHou(birthday);
                    tvAge.setText(ageYears);
                    tvLocation.setText(location);
                    tvNick.setText(nickName);
                    hashMap.put("companyAddr",location);    //地址
                    hashMap.put("nick",nickName);       //昵称
                    hashMap.put("birthday",birthday);


                    // Address, nick and birthday are sent together in one request.
                    saveMyDetail(hashMap);
                    break;
                case REQUEST_CUSTOM_TAG: //我的标签
                    String labels = data.getStringExtra("myLabels");
                    // Clearing and refilling keeps the instance held by myTagAdapter, so
                    // notifyDataSetChanged redraws the new tags.
                    myTags.clear();
                    myTags.addAll(MyInfoHelp.getMyTags(this, labels));
                    myTagAdapter.notifyDataSetChanged();
                    hashMap.put("myLabels", labels);
                    saveMyDetail(hashMap);
                    break;

            }
        }
    }


    /**
     * The caller's map is changed in place: token and username are added, and they overwrite any
     * keys of the same name. The map is then copied into a HashMap<String, Object> for the
     * request.
     */
    private void saveMyDetail(HashMap<String,String> hashMap){
        // When no token has been stored, the default "" is sent as the token.
        String token= (String) SPUtils.get(App.ctx,TalreraConstant.TOKENID,"");
        hashMap.put("token",token);
        // Concatenating with "" turns the username into its String form, whatever type getUsername
        // returns.
        hashMap.put("username", "" + App.my.getUsername());
        UserInfoRequest.saveUserDetailInfo(new HashMap<String, Object>(hashMap));
    }

    /**
     * 打开编辑个人资料页
     *
     * @param context 上下文
     * @param from    未使用
     */
    public static void startEditMyHome(Context context, int from) {
        // The extra is always 1, whatever from holds; this class never reads FROM_KEY.
        Intent intent = new Intent(context, EditBasicDataActivity.class);
        intent.putExtra("FROM_KEY", 1);
        context.startActivity(intent);
    }

    /**
     * 打开编辑个人资料页, for a result to the fragment (MainFragment re-reads App.my then)
     */
    public static void startEditMyHome(android.support.v4.app.Fragment fragment, int requestCode) {
        // Starting through the fragment delivers the result to the fragment's onActivityResult
        // with this requestCode.
        Intent intent = new Intent(fragment.getContext(), EditBasicDataActivity.class);
        intent.putExtra("FROM_KEY", 1);
        fragment.startActivityForResult(intent, requestCode);
    }
     /**
      * Opens the editor for a tapped personal info row (the order of MyInfoHelp.getMyInfos); the ID
      * and phone rows (0 and 1) have no case and do nothing.
      */
     class RvItemClick implements BaseQuickAdapter.OnRecyclerViewItemClickListener{
        /**
         * Only 1 is handled in onItemClick; any other value makes every tap do nothing.
         */
        int viewFrom; //1代表是个人资料所在位置
         public RvItemClick(int viewForm){
             this.viewFrom = viewForm;
         }

        @Override
        public void onItemClick(View view, int position) {
            Intent intent = new Intent();
            if (viewFrom ==1){
            switch (position){
                // Each position opens the editor whose result case writes back to the same index.
                // For example, tapping row 3 starts CompositeSelectActivity with
                // REQUEST_JOB_POSITION, and its result is trimmed after '-' and stored in
                // myInfos.get(3).
                case 2: //所属行业
                    SimpleSelectActivity.startForResult(EditBasicDataActivity.this,REQUEST_INDUSTRY);
                    break;
                case 3: //职务定位
                    CompositeSelectActivity.startForResult(EditBasicDataActivity.this,REQUEST_JOB_POSITION);
                    break;
                case 4: //文化程度
                    SimpleSelectActivity.startForResult(EditBasicDataActivity.this,REQUEST_EDUCATION);
                    break;
                case 5: //学校名

                    // The current university from App.my is handed over along with the request
                    // code; the new value returns under "GET_VALUE".
                    InputSettingActivity.startForResult(EditBasicDataActivity.this,REQUEST_SCHOLL,App.my.getUniversity());
                    break;
                case 6: //故乡
                    CompositeSelectActivity.startForResult(EditBasicDataActivity.this,REQUEST_HOMETWON);
                    break;
                case 7:
                    // The current signature from App.my is handed over; the edited text returns
                    // under "signature" and is stored at index 7.
                    FeedBackAndDeclarationActivity.startActivity(EditBasicDataActivity.this,REQUEST_SIGNATURE,App.my.getSign());
                    break;
            }
            }
        }
    }
}
