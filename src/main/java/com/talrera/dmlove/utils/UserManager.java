/*
 * Saves the current user's profile through SPUtils under fixed keys using App.ctx, and rebuilds a
 * User from the same keys. Keys and value types in saveMyInfo and loadUserInfo must stay in step.
 * Loading casts each stored value to the type it expects: Long for username, String for text
 * fields and Boolean for flags. A value stored under another type would fail that cast. App.ctx
 * has to be set before either method is called.
 */
package com.talrera.dmlove.utils;

import com.talrera.common.utils.app.SPUtils;
import com.talrera.dmlove.activity.App;
import com.talrera.dmlove.bean.User;

public class UserManager {

    public static void saveMyInfo(User info) {
        // An exception from any getter or put is printed and the keys after it are not written, so
        // a failure part-way leaves new and older values mixed.
        try {
            SPUtils.put(App.ctx, "username", info.getUsername());
            SPUtils.put(App.ctx, "password", ""); // the password is not kept; log-in again goes by token
            SPUtils.put(App.ctx, "nick", info.getNick());
            SPUtils.put(App.ctx, "sex", info.getSex());
            SPUtils.put(App.ctx, "realName", info.getRealName());
            SPUtils.put(App.ctx, "birthday", info.getBirthday());
            SPUtils.put(App.ctx, "companyAddr", info.getCompanyAddr());
            SPUtils.put(App.ctx, "university", info.getUniversity());
            SPUtils.put(App.ctx, "industry", info.getIndustry());
            SPUtils.put(App.ctx, "degree", info.getDegree());
            SPUtils.put(App.ctx, "hometown", info.getHometown());
            SPUtils.put(App.ctx, "sign", info.getSign());
            SPUtils.put(App.ctx, "alwaysHere", info.getAlwaysHere());
            SPUtils.put(App.ctx, "openAlways", info.isOpenAlways());//是否经常在
            SPUtils.put(App.ctx, "myLabels", info.getMyLabels());
            SPUtils.put(App.ctx, "evaluation", info.getEvaluation());
            SPUtils.put(App.ctx, "vRecog", info.isvRecog());
            SPUtils.put(App.ctx, "indentityRecog", info.isIndentityRecog());
            SPUtils.put(App.ctx, "positionRecog", info.isPositionRecog());
            SPUtils.put(App.ctx, "degreeRecog", info.isDegreeRecog());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static User loadUserInfo() {
        User u = new User();
        // The default 0l is a Long, so it matches the cast; a username stored as any other type
        // throws ClassCastException, which nothing here catches.
        Long username = (Long) SPUtils.get(App.ctx, "username", 0l);
        String pwd = (String) SPUtils.get(App.ctx, "password", "");
        String nick = (String) SPUtils.get(App.ctx, "nick", "");
        String sex = (String) SPUtils.get(App.ctx, "sex", "");
        String realName = (String) SPUtils.get(App.ctx, "realName", "");
        String birthday = (String) SPUtils.get(App.ctx, "birthday", "");
        String companyAddr = (String) SPUtils.get(App.ctx, "companyAddr", "");
        String university = (String) SPUtils.get(App.ctx, "university", "");
        String industry = (String) SPUtils.get(App.ctx, "industry", "");
        String degree = (String) SPUtils.get(App.ctx, "degree", "");
        String hometown = (String) SPUtils.get(App.ctx, "hometown", "");
        String sign = (String) SPUtils.get(App.ctx, "sign", "");
        String alwaysHere = (String) SPUtils.get(App.ctx, "alwaysHere", "");
        // Unboxing the Boolean: a stored value of another type throws here instead of falling back
        // to false.
        boolean openAlways = (Boolean) SPUtils.get(App.ctx, "openAlways", false);
        String myLabels = (String) SPUtils.get(App.ctx, "myLabels", "");
        // toString converts whatever type is stored instead of casting it, so this key cannot fail
        // on a type mismatch.
        String evaluation = SPUtils.get(App.ctx, "evaluation", "").toString();
        boolean vRecog = (Boolean) SPUtils.get(App.ctx, "vRecog", false);
        boolean indentityRecog = (Boolean) SPUtils.get(App.ctx, "indentityRecog", false);
        boolean positionRecog = (Boolean) SPUtils.get(App.ctx, "positionRecog", false);
        boolean degreeRecog = (Boolean) SPUtils.get(App.ctx, "degreeRecog", false);

        u.setUsername(username);
        // Restores the password exactly as saveMyInfo wrote it.
        u.setPassword(pwd);
        u.setNick(nick);
        u.setSex(sex);
        u.setRealName(realName);
        u.setBirthday(birthday);
        u.setCompanyAddr(companyAddr);
        u.setUniversity(university);
        u.setIndustry(industry);
        u.setDegree(degree);
        u.setHometown(hometown);
        u.setSign(sign);
        u.setAlwaysHere(alwaysHere);
        u.setOpenAlways(openAlways);
        u.setMyLabels(myLabels);
        u.setEvaluation(evaluation);
        u.setvRecog(vRecog);
        u.setIndentityRecog(indentityRecog);
        u.setPositionRecog(positionRecog);
        u.setDegreeRecog(degreeRecog);

        return u;
    }

}
