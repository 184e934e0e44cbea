/*
 * Route paths for login, account and help screens, each formed by appending a name to PART.
 */
package cn.xz.basiclib.protocol;

public interface LoginProtocol extends BaseRouteProtocol {
    //in app
    String PART = "/login/";
    String LOGIN = PART + "login";
    String REGISTERED = PART + "registered";
    String FORGETPWD = PART + "forgetpwd";
    String AGREETRMENT = PART + "agreetrment";
    String COMMONPROBLEM = PART + "commonproblem";
    /**
     * The name starts with a space, so the value is exactly "/login/ contservice"; the next two
     * and PROBLEMDETAILS keep a space the same way.
     */
    String CONTSERVICE = PART + " contservice";
    String UPDATENICKNAME = PART + " updatenickname";
    String INCOME = PART + " income";
    String ANNOUNCEMENTLIST = PART + "announcementlist";
    String PROBLEMDETAILS = PART + " PROBLEMDETAILS";
    String ABOUTUS = PART + "aboutus";
    String ALIPAYINFO = PART + "alipayinfo";

}
