/*
 * Turns timestamps into display text for lists and notices: formatted dates, "N分钟前"-style relative
 * phrases, day-part labels and weekday names. Instance methods measure against an end time fixed
 * at construction and record the last timestamp handled in timeMills. Static methods measure
 * against the current clock. Units differ: convert, formartChatNoticeTime and
 * formartSystemNoticeTime take seconds and multiply by 1000, while the rest take milliseconds. The
 * shared static formatBuilder is given a new pattern before each use, so no method depends on a
 * pattern left by another.
 */
package com.talrera.dmlove.utils;

import android.content.Context;
import android.util.Log;

import com.talrera.dmlove.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 转化时间的帮助类
 * 
 */
public class TransitionTime {
	/**
	 * twoDateDistance measures every timestamp against this fixed end date, not against the clock.
	 */
	private Date endDate;
	/**
	 * Shared by getTimeDesc, getDisplayTime and getDisplayTimeAndDesc; each one reassigns it just
	 * before formatting.
	 */
	private static SimpleDateFormat formatBuilder;
	//转化之后的时间戳
	public long timeMills = 0;
	
	public TransitionTime(long endTime){
		endDate = new Date(endTime);
	}
	
	/**
	 * 将时间戳转换为时间
	 */
	public String convert(long result,String style){
		//将时间戳转换为时间
		timeMills = result * 1000;
		// result is in seconds, so 1500000000 becomes 1500000000000 ms before formatting.
		Date date = new Date(timeMills);
		SimpleDateFormat sdf;
		String getResult = "";
		try{
			// An invalid pattern throws IllegalArgumentException, which is caught, so the method
			// then returns "".
			sdf = new SimpleDateFormat(style);
			getResult = sdf.format(date);
		}catch(Exception e){
			e.printStackTrace();
		}
		return getResult;
	}
	
	
	/**
	 * 计算传入时间戳距离结束时间多久之前
	 */
	public String twoDateDistance(long createTimeStamp){
		// Stores milliseconds as given; convert stores seconds times 1000.
		timeMills = createTimeStamp;
		Date startDate = new Date(timeMills);
		if(startDate==null||endDate==null){
			return null;
		}
		// Positive when createTimeStamp is before the end date; zero or negative (a later stamp)
		// is shown as "刚刚".
		long timeLong = endDate.getTime() - startDate.getTime();
		long secend = timeLong/1000;
		long minute = secend/60;
		long hour = minute/60;
		long day = hour/24;
		
		if(timeLong<=0){
			return "刚刚";
		}else if(timeLong<60*1000){
			return secend+"秒前";
		}else if(timeLong<60*60*1000){
			return minute+"分钟前";
		}else if(timeLong<24*60*60*1000){
			return hour+"小时前";
		}else if(timeLong<7*24*60*60*1000){
			return day+"天前";
		}else if(timeLong<4*7*24*60*60*1000L){
			return day/7+"周前";
		}else{
			return day+"天前";
		}
	}
	
	/**
	 * 把时间戳转化成多久以前
	 */
	public  static String getTimeDesc(long timeMills) {
		// fromListItem true means stamps more than seven days old are shown as weeks ago, not as
		// month-day.
		return getTimeDesc(timeMills, true);
	}

	/**
	 * 一周以内显示时段、昨天、前天或星期，超过一周显示几周前或月-日
	 * @param timeMills 时间戳
	 * @param fromListItem 超过一周时是否显示几周前，否则显示月-日
	 * @return
	 */
	public  static String getTimeDesc(long timeMills,boolean fromListItem) {
		StringBuffer sb = new StringBuffer();// 定义一个长度可变字符的串对象
		//定义时间戳、获取时间实例
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(timeMills);//时间戳转化成时间
		//获得时间（24小时制）获得小时
		long time = calendar.get(Calendar.HOUR_OF_DAY);
		calendar.setTimeInMillis(System.currentTimeMillis());
		long hour2 = calendar.get(Calendar.HOUR_OF_DAY);
		
		Log.v("---------->---",System.currentTimeMillis()+"----------"+timeMills);
		
		//相差的整天数，当前小时小于目标小时时再加一天
		long day = 0;
		// Example: a stamp from 22:00 yesterday, read at 08:00, is 10 h old, so day is 0. The
		// current hour 8 is less than 22, so day becomes 1 and the result is "昨天".
		day = (long) Math.floor((System.currentTimeMillis() - timeMills) / 24l / 60l / 60l / 1000f);
		if(hour2<time)
			day += 1;
		
		if (day <= WEEKDAYS) {//距离今天多久，与极限7哪个大
			switch ((int) day) {
			case 0:
				// Hour buckets: 0–4 凌晨, 5–6 早上, 7–11 上午, 12–13 中午, 14–18 下午, 19 傍晚, 20–23 晚上.
				if(time<=4){
					sb.append(" 凌晨 ");
				}else if(time>4&&time<=6){
					sb.append(" 早上 ");
				}else if(time>6&&time<=11){
					sb.append(" 上午 ");
				}else if(time>11&&time<=13){
					sb.append(" 中午 ");
				}else if(time>13&&time<=18){
					sb.append(" 下午 ");
				}else if(time>18&&time<=19){
					sb.append(" 傍晚 ");
				}else if(time>19&&time<=24){
					sb.append(" 晚上 ");
				}else{
					sb.append("今天 ");
				}
				
				break;
			case 1:
				sb.append(" 昨天 ");
				break;
			case 2:
				sb.append(" 前天 ");
				break;
			default:
				// Day counts 3 to 7 show the weekday of the stamp, for example " 周三 ".
				sb.append(" "+DateToWeek(timeMills) + " ");
				break;
			}
		}else{
			if(fromListItem){
				// Rounds up: day 8 gives 8/7+1 = 2, so "2周前", and day 14 gives exactly 2 weeks.
				sb.append(((day%7 == 0)?day/7:day/7+1) + "周前");	
			}else{
				formatBuilder = new SimpleDateFormat("MM-dd");
				// DateFormat.format(Object) accepts a Number as epoch milliseconds, so the long
				// can be passed directly.
				sb.append(formatBuilder.format(timeMills));
			}
		}
		Log.v("sb---", sb.toString() + "");
		return sb.toString();
	}

	/**
	 * 显示时间
	 * @param timeMills 时间戳
	 * @return
	 */
	public static String getDisplayTime(long timeMills){
		formatBuilder = new SimpleDateFormat("HH:mm");
		// 24-hour clock in the default time zone, for example "14:05".
		return formatBuilder.format(timeMills);
	}

    /**
     * 显示时段描述和时间
     * @param timeMills 时间戳
     * @return
     */
	public static String getDisplayTimeAndDesc(long timeMills){
		String time = "";//最后显示的时间
		String defaultHour = "HH:mm";
		
		formatBuilder = new SimpleDateFormat(defaultHour);
		// The clock time is appended to every label in the near-day branch.
		time = formatBuilder.format(timeMills);
		//最终是什么时候+时间，
		StringBuffer sb = new StringBuffer();
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(timeMills);
		long hour = calendar.get(Calendar.HOUR_OF_DAY);
		
		Log.v("---------->---",System.currentTimeMillis()+"----------"+timeMills);
		
		// Whole elapsed days, rounded down, with the same hour correction as getTimeDesc.
		long day = (long) Math.floor((System.currentTimeMillis() - timeMills)
				/ 24l / 60l / 60l / 1000f);
		calendar.setTimeInMillis(System.currentTimeMillis());
		if(calendar.get(Calendar.HOUR_OF_DAY)<hour)
			day += 1;
		
		// The list output goes no further than a week; day counts above 7 skip the labels and drop
		// the clock time.
		Log.v("day---hour---time---",day+"----"+hour+"-----"+time);
		if (day <= WEEKDAYS) {
			if(day==0){
				if(hour<=4){
					sb.append(" 凌晨 "+time);
				}else if(hour>4&&hour<=6){
					sb.append(" 早上 "+time);
				}else if(hour>6&&hour<=11){
					sb.append(" 上午 "+time);
				}else if(hour>11&&hour<=13){
					sb.append(" 中午 "+time);
				}else if(hour>13&&hour<=18){
					sb.append(" 下午 "+time);
				}else if(hour>18&&hour<=19){
					sb.append(" 傍晚 "+time);
				}else if(hour>19&&hour<=24){
					sb.append(" 晚上 "+time);
				}else{
					sb.append("今天 "+time);
				}
			}else if(day==1){
				sb.append("昨天 "+time);
			}else if(day==2){
				sb.append("前天 "+time);
			}else{
				// No space is added between weekday and time, for example "周三14:05".
				sb.append(DateToWeek(timeMills)+time);
			}
		}else{
			// Whole weeks, rounded down.
			sb.append(day/7+"周前");	
		}
		Log.v("sb---", sb.toString() + "");
		return sb.toString();
	}

	/**
	 * Inclusive bound: seven full days still get a day label, and eight switch to weeks.
	 */
	public static final int WEEKDAYS = 7;//一周的天数

	/**
	 * 根据日期取得星期
	 * 
	 * @param timeMills
	 * @return
	 */
	public static String DateToWeek(long timeMills) {
		String week = null;
		Calendar cal = Calendar.getInstance(); 
		cal.setTimeInMillis(timeMills);
		// Calendar numbers the days from 1 (Sunday) to 7 (Saturday), so dayIndex-1 indexes WEEK
		// from 0 to 6.
		int dayIndex = cal.get(Calendar.DAY_OF_WEEK);
		//1--7
		if (dayIndex < 1 || dayIndex > 7) {
			return week;
		} else {
			return week = WEEK[dayIndex-1];
		}
	}

	/**
	 * Ordered Sunday first to match Calendar.DAY_OF_WEEK.
	 */
	public static String[] WEEK = { "周日", "周一", "周二", "周三", "周四", "周五",
			"周六" };
	

	/**
	 * 计算时间
	 * 
	 * @param startDate
	 *            要比较的时间
	 * @param showAll
	 *            是否显示几年几月几日几时几分
	 * @return
	 */
	public static String diffDateAsDesc(Date startDate, boolean showAll) {
		Date endDate = new Date();
		Long startTime, endTime;
		String diff = "";
		// Equal times take the "后" branch; every unit is then 0, so the result is just "后".
		if (endDate.getTime() > startDate.getTime()) {
			diff = "前";
			endTime = endDate.getTime();
			startTime = startDate.getTime();
		} else {
			diff = "后";
			startTime = endDate.getTime();
			endTime = startDate.getTime();
		}
		Long diffSecond = (endTime - startTime) / 1000;
		Long diffMinute = diffSecond / 60;

		String retStr = "";

		// Uses fixed lengths, not calendar ones: 518400 minutes is 360 days and 43200 is 30 days,
		// so 400 days gives "1年1月".
		Long diffYear = diffMinute / 518400;
		diffMinute = diffMinute % 518400;
		if (diffYear > 0) {
			retStr += diffYear + "年";
			// With showAll false, only the largest non-zero unit is kept: 90 minutes ago gives
			// "1时前", while showAll true gives "1时30分前".
			if (!showAll) {
				return retStr += diff;
			}
		}

		Long diffMonth = diffMinute / 43200;
		diffMinute = diffMinute % 43200;
		if (diffMonth > 0) {
			retStr += diffMonth + "月";
			if (!showAll) {
				return retStr += diff;
			}
		}

		Long diffDay = diffMinute / 60 / 24;
		diffMinute = diffMinute % (60 * 24);
		if (diffDay > 0) {
			retStr += diffDay + "天";
			if (!showAll) {
				return retStr += diff;
			}
		}

		Long diffHour = diffMinute / 60;
		diffMinute = diffMinute % 60;
		if (diffHour > 0) {
			retStr += diffHour + "时";
			if (!showAll) {
				return retStr += diff;
			}
		}

		if (diffMinute > 0) {
			retStr += diffMinute + "分";
			if (!showAll) {
				return retStr += diff;
			}
		}
		// Seconds are dropped, so a difference of 45 s returns only the direction word.
		return retStr + diff;
	}

	/**
	 * formartChatNoticeTime(格式化聊天通知时间)
	 * 
	 * @param context
	 * @param time 秒级时间戳
	 * @return String
	 */
	public static String formartChatNoticeTime(Context context, long time) {

		String retStr = "";
		long msec = time * 1000;
		long nowTime = System.currentTimeMillis();// 当前时间

		Date sendDate = new Date(msec);
		// daysOfNum counts calendar days, across years too.
		long diffday = daysOfNum(sendDate, new Date(nowTime));

		// Bands: 365 days or more gives the full date and time, 3–364 gives month-day and time, 2
		// and 1 give resource labels with the time, and anything else, including future stamps
		// with a negative count, gives the time only.
		if (diffday >= 365) {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
			retStr = sdf.format(new Date(msec));
		} else if (diffday > 2 && diffday < 365) {
			SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm");
			retStr = sdf.format(new Date(msec));
		} else if (diffday == 2) {
			SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
			retStr = context.getString(R.string.TxtTheDayBeforeYesterday) + " " + sdf.format(new Date(msec));
		} else if (diffday == 1) {
			SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
			retStr =  context.getString(R.string.TxtYesterday) +" " + sdf.format(new Date(msec));
		} else {
			// 时间为当前日期的格式
			SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
			retStr = sdf.format(new Date(msec));
		}

		return retStr;
	}
	
	/**
	 * 格式化系统通知时间
	 * @param context
	 * @param time
	 * @return
	 */
	public static String formartSystemNoticeTime(Context context, long time) {

		String retStr = "";
		long msec = time * 1000;
		long nowTime = System.currentTimeMillis();// 当前时间

		Date sendDate = new Date(msec);
		long diffday = daysOfNum(sendDate, new Date(nowTime));

		if (diffday >= 365) {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			retStr = sdf.format(new Date(msec));
		} else if (diffday > 2 && diffday < 365) {
			SimpleDateFormat sdf = new SimpleDateFormat("MM-dd");
			retStr = sdf.format(new Date(msec));
		} else if (diffday == 2) {
			SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
			// Yesterday and the day before show only the label, with no clock time, unlike the
			// chat format.
			retStr = context.getString(R.string.TxtTheDayBeforeYesterday);
		} else if (diffday == 1) {
			SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
			retStr =  context.getString(R.string.TxtYesterday);
		} else {
			// 时间为当前日期的格式
			SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
			retStr = sdf.format(new Date(msec));
		}

		return retStr;
	}

	/**
	 * 判断时间戳与当前时间的日（月中的第几天）是否不同，时间戳为0时返回true
	 * 
	 * @param time
	 * @return boolean
	 */
	public static boolean isShowActivity(long time) {
		// 0 means no previous time was recorded, so it counts as a different day.
		if (time == 0) {
			return true;
		}
		long now = System.currentTimeMillis();

		// Only the day of the month is compared, so 5 March and 5 April give "dd" strings that are
		// equal, and the result is false.
		SimpleDateFormat sdf = new SimpleDateFormat("dd");
		String date = sdf.format(new Date(time));
		String dates = sdf.format(new Date(now));
		if (date.equals(dates)) {
			return false;
		}
		return true;
	}

	/**
	 * Returns the number of calendar days from date1 to date2, using the default calendar and time
	 * zone.
	 */
	public static int daysOfNum(Date date1, Date date2) { // date1:小 ; date2:大
		Calendar cl = Calendar.getInstance();
		cl.setTime(date1);
		// Adding the zone and DST offsets turns UTC milliseconds into local wall-clock
		// milliseconds before dividing by 86,400,000, so the quotient is a local day number. For
		// example, in UTC+8, 23:30 and 00:30 local are one hour apart but fall on consecutive day
		// numbers.
		long days1 = (cl.getTimeInMillis() + cl.get(Calendar.ZONE_OFFSET) + cl.get(Calendar.DST_OFFSET)) / 86400000L;
		cl.setTime(date2);
		long days2 = (cl.getTimeInMillis() + cl.get(Calendar.ZONE_OFFSET) + cl.get(Calendar.DST_OFFSET)) / 86400000L;
		// Negative when date1 is the later of the two.
		return (int) (days2 - days1);
	}
}
