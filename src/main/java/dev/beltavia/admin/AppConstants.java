/*
 * Holds values shared across the app: the API base addresses, the Intent extra and session keys
 * that activities pass to each other, the success code compared with each response's meta, the
 * page size and the password pattern. The fields without final can be reassigned at run time.
 */
package dev.beltavia.admin;

public  class AppConstants {

    public static String Base_URL = "https://api-host.example/";
    /**
     * Built once when the class loads, so a later change to Base_URL does not change API_URL.
     */
    public static String API_URL = Base_URL + "api/";

    public static final String IsFirstTime = "isFirstTime";
    public static final String NAME = "name";
    public static final String PROFILEIMG = "PROFILEIMG";
    public static final String SessionID="SessionID";

    public static final String CatID="CatID";
    public static final String CatName="CatName";
    public static final String SearchTitle="SearchTitle";
    public static String USERNAME="user_name";
    public static String PASSWORD="password";
    public static String EMAIL = "email";
    public static String MOBILE_NO= "mobile_no";
    public static int SUCCESSMETA = 200;
    public static final String UserID="userid";

    public static final String QuestionID="QuestionID";
    public static final String QuestionTitle="QuestionTitle";
    public static final String VideoURL="VideoURL";
    public static final String TotalViews="TotalViews";
    public static final String Duration="Duration";
    public static final String UserList="UserList";
    public static final String CommentList="CommentList";

    /**
     * Requires 8 to 15 non-whitespace characters with at least one digit, one lower-case letter,
     * one upper-case letter and one of @#$%^&+=!; for example Abc@1234 matches, while abc@1234
     * fails for lack of an upper-case letter.
     */
    public static String passwordMatch= "^(?=.*\\d)(?=.*[a-z])(?=.*[A-Z])(?=.*[@#$%^&+=!])[^\\s]{8,15}$";
    public static final String CommentsID="CommentsID";
    public static String pageLimit="8";
    public static String isShowMore="isShowMore";
}
