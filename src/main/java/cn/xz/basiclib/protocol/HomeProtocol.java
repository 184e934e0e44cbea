/*
 * Route paths for home screens, each formed by appending a screen name to the shared PART segment.
 */
package cn.xz.basiclib.protocol;

public interface HomeProtocol extends BaseRouteProtocol {
    //in app
    String PART = "/homes/";
    String HOME = PART + "home";
    String LIST = PART + "list";
    /**
     * This name stays upper-case, so the value is /homes/ANNOUNCEMENT.
     */
    String ANNOUNCEMENT = PART + "ANNOUNCEMENT";
    String WITHDRAWALSRECORD = PART + "withdrawalsrecord";
    String TASKDETAILS = PART + "taskdetails";
    String ALIPAYWITHDRAWALS = PART + "alipaywithdrawals";


}
