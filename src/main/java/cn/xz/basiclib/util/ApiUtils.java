package cn.xz.basiclib.util;

/**
 * 任务试玩的共享状态（TaskdetailsActivity 与 MyAppService 共用）
 */
public class ApiUtils {
    /** 试玩任务已完成 */
    public static boolean isFinished;
    /** 用户离开去试玩时为 1（MyAppService 设置），回到任务页时清零 */
    public static int inTrialApp;
    /** 用户离开后计的秒数 */
    public static int playedSeconds;
    /** 正在试玩的应用包名 */
    public static String TARGET_PACKGAGE_NAME;
}
