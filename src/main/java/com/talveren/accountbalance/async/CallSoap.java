/*
 * Sends requests to a remote SOAP service, with one public method per remote operation covering
 * member and employer lookups, balances, withdrawals and uploads. Each method packs its arguments
 * into ksoap2 PropertyInfo objects under the exact element names the server expects, then hands
 * them to send. send picks the endpoint and namespace, puts the four shared credential properties
 * built in the constructor first, posts a SOAP 1.1 envelope and returns the response as a string.
 * Every call blocks on network I/O for up to 50 seconds, and Android refuses network I/O on the
 * main thread, so callers must run these methods on a background thread. Failures reach the caller
 * as IOException or XmlPullParserException, and parsing the returned string is left to the caller.
 */
package com.talveren.accountbalance.async;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.util.Log;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.ksoap2.transport.HttpsTransportSE;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Holds a Context for system-service lookups and a list of credential properties that no shown
 * method changes after the constructor, so one instance can be reused for many calls.
 */
public class CallSoap {
  /**
   * Default namespace for request elements. send also joins it directly to the operation name to
   * form the SOAPAction, with no separator added, so the trailing slash must stay.
   */
  public static final String WSDL_TARGET_NAMESPACE = "http://services.example/";

  /**
   * Each operation name is sent verbatim as the request element name and as the SOAPAction suffix,
   * so its spelling and case must match the server's exactly.
   */
  public static final String OPERATION_TRAN_RANGE = "getTransactionHistoryRange";
  public static final String OPERATION_GET_MEMBERS = "getMembersByName";
  public static final String OPERATION_GET_EMPLOYERS = "getEmployers";
  public static final String OPERATION_GET_EMPLOYER_TRANSACTIONS = "getEmployerTransactions";
  public static final String OPERATION_TRAN = "getTransactionHistory";
  public static final String OPERATION_VERIFY = "VerifyPFMember";
  public static final String OPERATION_VERIFY_EMPLOYER = "VerifyEmployer";
  public static final String OPERATION_CHANGEPIN_MEMBER = "changePin";
  public static final String OPERATION_CHANGEPW_MEMBER = "changePW";
  public static final String OPERATION_EMPLOYMENT_HISTORY = "sflEmploymentHistory";
  public static final String OPERATION_CHANGEPIN_EMPLOYER = "changePWEmp";
  public static final String OPERATION_MONTHLY_AMOUNTS = "getMonthlyAmounts";
  public static final String OPERATION_MONTHLY_FORECAST_AMOUNTS = "getMonthlyForecastedAmounts";
  public static final String OPERATION_BAL = "getMemberAccountBalance";
  public static final String OPERATION_OPENING_BAL = "getOpeningBalance";
  public static final String OPERATION_NAME = "getMemberName";
  public static final String OPERATION_GET_GRAPHS = "getGraphTypes";
  public static final String OPERATION_GET_GRAPH_DATA = "getGraphData";
  public static final String OPERATION_GET_REDUNDANCIES = "getRedundancies";
  public static final String OPERATION_ADD_REDUNDANCY = "addRedundancyNotification";
  public static final String OPERATION_REGISTER_EMPLOYER = "RegisterEmployer";
  public static final String OPERATION_TESTING = "Testing";
  public static final String OPERATION_CREATE_SMS = "createMemberSMS";
  public static final String OPERATION_CREATE_DEPOSIT = "createDeposit";
  public static final String OPERATION_DL_WITHDRAWAL_IMAGE = "DownloadWithdrawalImage";
  public static final String OPERATION_UPLOAD_WITHDRAWAL_IMAGE = "UploadWithdrawalImage";
  public static final String OPERATION_UPLOAD_DOCUMENT_IMAGE = "UploadDocumentImage";
  public static final String OPERATION_GET_DETAILS = "getMemberContactDetails";
  public static final String OPERATION_GET_WITHDRAWALS = "getMemberWithdrawals";
  public static final String OPERATION_GET_WITHDRAWAL_COMMENTS = "getMemberWithdrawalComments";
  public static final String OPERATION_ADD_WITHDRAWAL_COMMENT = "addMemberWithdrawalComment";
  public static final String OPERATION_UPDATE_WITHDRAWAL = "updateMemberWithdrawal";

  /**
   * The AWS_ prefix only routes the call. send sends it to the airtime endpoint and strips the
   * prefix, so the server receives GetAirtimeSummaries.
   */
  public static final String AWS_OPERATION_GET_SUMMARIES = "AWS_GetAirtimeSummaries";

  private final static String ROOT_SOAP_ADDRESS = "http://192.168.1.29:55158/service1.asmx?wsdl";
  private final static String SUB_SOAP_ADDRESS = "http://203.0.113.57:55158/TESTEnv/TESTService.asmx?wsdl";

  private final static String ADDRESS_HOME = "192.168.1.29:55158";
  private final static String ADDRESS_HOME_SUB = "203.0.113.57:55158/TESTEnv";
  private final static String ADDRESS_NPF = "203.0.113.11:4545";

  private final static String NPF_URL = "members.fund.example";
  private final static String IP_NPF = "203.0.113.11";

  /**
   * These four values reach the server only through the constructor's list, which send attaches to
   * every request.
   */
  private final static String CIN = "CIN_PLACEHOLDER";
  private final static String CAC = "TESTING";
  private final static String CUI = "MEMBER";
  private final static String CUP = "CUP_PLACEHOLDER";

  /**
   * Credential properties shared by all calls. send adds them before each call's own parameters,
   * so every body starts with CIN, CAC, CUI, CUP.
   */
  private List<PropertyInfo> info;

  /**
   * Held for the lifetime of this object and used to look up the connectivity and Wi-Fi system
   * services.
   */
  private Context context;

  /**
   * Builds the four credential PropertyInfo objects once. Every later send attaches these same
   * instances rather than fresh copies.
   */
  public CallSoap(final Context context) {
    super();
    this.context = context;
    this.info = new ArrayList<PropertyInfo>();

    final PropertyInfo commonUser = new PropertyInfo();
    commonUser.setName("CIN");
    commonUser.setValue(CIN);
    commonUser.setType(String.class);

    final PropertyInfo commonApp = new PropertyInfo();
    commonApp.setName("CAC");
    commonApp.setValue(CAC);
    commonApp.setType(String.class);

    final PropertyInfo user = new PropertyInfo();
    user.setName("CUI");
    user.setValue(CUI);
    user.setType(String.class);

    final PropertyInfo pin = new PropertyInfo();
    pin.setName("CUP");
    pin.setValue(CUP);
    pin.setType(String.class);

    // The insertion order here fixes the order in which these elements appear at the top of every
    // request body.
    this.info.add(commonUser);
    this.info.add(commonApp);
    this.info.add(user);
    this.info.add(pin);
  }

  /**
   * Returns true only when the system reports an active network that is connected or connecting,
   * and false when there is no active network at all. send never calls this, so a request made
   * while offline fails inside the transport call with an IOException instead.
   */
  public boolean isNetworkAvailable() {
    final ConnectivityManager cm = (ConnectivityManager) this.context.getSystemService(Context.CONNECTIVITY_SERVICE);
    final NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();
    return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
  }

  /**
   * Checks a member ID and PIN through the VerifyPFMember operation and returns the server's raw
   * answer string for the caller to interpret.
   */
  public String verify(final String id, final String pin) throws IOException, XmlPullParserException {
    final PropertyInfo memID = new PropertyInfo();

    final PropertyInfo memPin = new PropertyInfo();

    // Writes only the ID, not the PIN, to the debug log under the tag testing.
    Log.d("testing", "id = " + id);
    memID.setName("memID");
    memID.setValue(id);
    memID.setType(Integer.class);

    memPin.setName("memPin");
    memPin.setValue(pin);
    memPin.setType(String.class);

    return this.send(OPERATION_VERIFY, memID, memPin);
  }

  /**
   * Employer counterpart of verify: it sends empID and empPin to VerifyEmployer and takes the ID
   * as an int.
   */
  public String verifyEmployer(final int id, final String pin) throws IOException, XmlPullParserException {

    final PropertyInfo empID = new PropertyInfo();

    final PropertyInfo empPin = new PropertyInfo();

    Log.d("testing", "id = " + id);
    empID.setName("empID");
    empID.setValue(id);
    empID.setType(Integer.class);

    empPin.setName("empPin");
    empPin.setValue(pin);
    empPin.setType(String.class);

    return this.send(OPERATION_VERIFY_EMPLOYER, empID, empPin);
  }

  /**
   * The elements go out in the order ID, email, PIN, contact name, which differs from this
   * method's parameter order. Keep that in mind when matching against server logs.
   */
  public String registerEmployer(final String empID, final String empName, final String empEmail, final String empPin) throws IOException, XmlPullParserException {
    final PropertyInfo empId = new PropertyInfo();
    empId.setName("empID");
    empId.setValue(empID);
    empId.setType(Integer.class);

    final PropertyInfo email = new PropertyInfo();
    email.setName("empEmail");
    email.setValue(empEmail);
    email.setType(String.class);

    final PropertyInfo pin = new PropertyInfo();
    pin.setName("empPin");
    pin.setValue(empPin);
    pin.setType(Integer.class);

    final PropertyInfo name = new PropertyInfo();
    name.setName("contactName");
    name.setValue(empName);
    name.setType(String.class);

    return this.send(OPERATION_REGISTER_EMPLOYER, empId, email, pin, name);
  }

  /**
   * Builds a window running from three months before now to one month after now, read from the
   * device clock in its default time zone. Calendar.MONTH is zero-based, hence the +1. Example: in
   * February of year Y, the start becomes November of Y-1 (startYear Y-1, startMonth 11) and the
   * end becomes March (endYear Y, endMonth 3).
   */
  public String getSummaries() throws IOException, XmlPullParserException {
    final PropertyInfo startYear = new PropertyInfo();
    final PropertyInfo startMonth = new PropertyInfo();
    final PropertyInfo endYear = new PropertyInfo();
    final PropertyInfo endMonth = new PropertyInfo();

    final Calendar startDate = Calendar.getInstance();
    // Calendar.add carries into the year when needed, so subtracting three months in January lands
    // on October of the previous year.
    startDate.add(Calendar.MONTH, -3);

    startYear.setName("startYear");
    startYear.setValue(startDate.get(Calendar.YEAR));
    startYear.setType(String.class);

    startMonth.setName("startMonth");
    startMonth.setValue(startDate.get(Calendar.MONTH) + 1);
    startMonth.setType(String.class);

    // A separate Calendar is used so the end month is computed from now, not from the already
    // shifted start date.
    final Calendar endDate = Calendar.getInstance();
    endDate.add(Calendar.MONTH, +1);

    endYear.setName("endYear");
    endYear.setValue(endDate.get(Calendar.YEAR));
    endYear.setType(String.class);

    endMonth.setName("endMonth");
    endMonth.setValue(endDate.get(Calendar.MONTH) + 1);
    endMonth.setType(String.class);

    return this.send(AWS_OPERATION_GET_SUMMARIES, startYear, startMonth, endYear, endMonth);
  }

  /**
   * Sends the mobile number and amount as text to createDeposit. Only these two properties are
   * attached to the request, after the credentials.
   */
  public String createDeposit(final String mob, final String amnt) throws IOException, XmlPullParserException {
    final PropertyInfo mobileNo = new PropertyInfo();
    final PropertyInfo amount = new PropertyInfo();

    final PropertyInfo merchant = new PropertyInfo();
    final PropertyInfo mer_ref = new PropertyInfo();

    mobileNo.setName("mob");
    mobileNo.setValue(mob);
    mobileNo.setType(String.class);

    amount.setName("amount");
    amount.setValue(amnt);
    amount.setType(String.class);

    return this.send(OPERATION_CREATE_DEPOSIT, mobileNo, amount);
  }

  /**
   * Sends the member ID as text to the operation that creates a member SMS.
   */
  public String createSMS(final String id) throws IOException, XmlPullParserException {
    final PropertyInfo memberID = new PropertyInfo();

    memberID.setName("memberID");
    memberID.setValue(id);
    memberID.setType(String.class);

    return this.send(OPERATION_CREATE_SMS, memberID);
  }

  /**
   * Runs the whole send path, including endpoint, credentials and envelope, with one fixed
   * argument under the element name t.
   */
  public String testing() throws IOException, XmlPullParserException {
    final PropertyInfo test = new PropertyInfo();

    test.setName("t");
    test.setValue("helloWorld");
    test.setType(String.class);
    return this.send(OPERATION_TESTING, test);
  }

  /**
   * Takes no arguments, so the request body carries only the four credential properties.
   */
  public String getGraphTypes() throws IOException, XmlPullParserException {
    return this.send(OPERATION_GET_GRAPHS);
  }

  /**
   * Forwards the graph type and four integers unchanged. send attaches them in the order
   * graphType, calYear, finYear, count, selYear.
   */
  public String getGraphData(String graphType, int calYear, int finYear, int count, int selectYear) throws IOException, XmlPullParserException {
    final PropertyInfo graphType1 = new PropertyInfo();
    graphType1.setName("graphType");
    graphType1.setValue(graphType);
    graphType1.setType(String.class);

    PropertyInfo calYear1 = new PropertyInfo();
    calYear1.setName("calYear");
    calYear1.setValue(calYear);
    calYear1.setType(Integer.class);

    PropertyInfo finYear1 = new PropertyInfo();
    finYear1.setName("finYear");
    finYear1.setValue(finYear);
    finYear1.setType(Integer.class);

    PropertyInfo count1 = new PropertyInfo();
    count1.setName("count");
    count1.setValue(count);
    count1.setType(Integer.class);

    PropertyInfo selYear = new PropertyInfo();
    selYear.setName("selYear");
    selYear.setValue(selectYear);
    selYear.setType(Integer.class);

    return this.send(OPERATION_GET_GRAPH_DATA, graphType1, calYear1, finYear1, count1, selYear);
  }

  /**
   * Sends the member ID and new value as text to changePin. changePW below builds an identical
   * request, so the two differ only in the operation name.
   */
  public String changePIN(final String id, final String pin) throws IOException, XmlPullParserException {
    final PropertyInfo memID = new PropertyInfo();

    final PropertyInfo memPin = new PropertyInfo();

    Log.d("testing", "id = " + id);
    memID.setName("memID");
    memID.setValue(id);
    memID.setType(String.class);

    memPin.setName("memPin");
    memPin.setValue(pin);
    memPin.setType(String.class);

    return this.send(OPERATION_CHANGEPIN_MEMBER, memID, memPin);
  }

  /**
   * Same two elements as changePIN, routed to the changePW operation.
   */
  public String changePW(final String id, final String pin) throws IOException, XmlPullParserException {
    final PropertyInfo memID = new PropertyInfo();

    final PropertyInfo memPin = new PropertyInfo();

    Log.d("testing", "id = " + id);
    memID.setName("memID");
    memID.setValue(id);
    memID.setType(String.class);

    memPin.setName("memPin");
    memPin.setValue(pin);
    memPin.setType(String.class);

    return this.send(OPERATION_CHANGEPW_MEMBER, memID, memPin);
  }

  /**
   * Employer variant: it sends empID and empPin as text under the operation held in
   * OPERATION_CHANGEPIN_EMPLOYER.
   */
  public String changeEmpPW(final String id, final String pin) throws IOException, XmlPullParserException {
    final PropertyInfo empID = new PropertyInfo();
    empID.setName("empID");
    empID.setValue(id);
    empID.setType(String.class);

    final PropertyInfo empPin = new PropertyInfo();
    empPin.setName("empPin");
    empPin.setValue(pin);
    empPin.setType(String.class);

    return this.send(OPERATION_CHANGEPIN_EMPLOYER, empID, empPin);
  }

  /**
   * The caller supplies only the employer ID. fromDate is always the fixed string below and toDate
   * is always empty, so this method gives no way to change the range.
   */
  public String getRedundancies(final int empID) throws IOException, XmlPullParserException {
    final PropertyInfo empId = new PropertyInfo();
    final PropertyInfo fromDate = new PropertyInfo();
    final PropertyInfo toDate = new PropertyInfo();

    empId.setName("empID");
    empId.setValue(empID);
    empId.setType(Integer.class);

    fromDate.setName("fromDate");
    fromDate.setValue("01/01/2020");
    fromDate.setType(String.class);

    toDate.setName("toDate");
    toDate.setValue("");
    toDate.setType(String.class);

    return this.send(OPERATION_GET_REDUNDANCIES, empId, fromDate, toDate);
  }

  /**
   * Forwards twelve text fields unchanged. No date or name is parsed or validated here, so the
   * caller must already format the values as the server accepts them.
   */
  public String addRedundancy(final String empID, final String memberID, final String memFirst, final String memMiddle, final String memLast, final String father, final String dob, final String birth, final String start, final String end, final String bankName, final String bankAcc) throws IOException, XmlPullParserException {
    final PropertyInfo empId = new PropertyInfo();
    final PropertyInfo memberId = new PropertyInfo();
    final PropertyInfo memFName = new PropertyInfo();
    final PropertyInfo memMName = new PropertyInfo();
    final PropertyInfo memLName = new PropertyInfo();
    final PropertyInfo fatherName = new PropertyInfo();
    final PropertyInfo dateOfBirth = new PropertyInfo();
    final PropertyInfo birthPlace = new PropertyInfo();
    final PropertyInfo startDate = new PropertyInfo();
    final PropertyInfo endDate = new PropertyInfo();
    final PropertyInfo bank = new PropertyInfo();
    final PropertyInfo bankAccount = new PropertyInfo();

    empId.setName("empID");
    empId.setValue(empID);
    empId.setType(String.class);

    memberId.setName("memberID");
    memberId.setValue(memberID);
    memberId.setType(String.class);

    memFName.setName("memFName");
    memFName.setValue(memFirst);
    memFName.setType(String.class);

    memMName.setName("memMName");
    memMName.setValue(memMiddle);
    memMName.setType(String.class);

    memLName.setName("memLName");
    memLName.setValue(memLast);
    memLName.setType(String.class);

    fatherName.setName("fatherName");
    fatherName.setValue(father);
    fatherName.setType(String.class);

    dateOfBirth.setName("dob");
    dateOfBirth.setValue(dob);
    dateOfBirth.setType(String.class);

    birthPlace.setName("birthPlace");
    birthPlace.setValue(birth);
    birthPlace.setType(String.class);

    startDate.setName("startDate");
    startDate.setValue(start);
    startDate.setType(String.class);

    endDate.setName("endDate");
    endDate.setValue(end);
    endDate.setType(String.class);

    bank.setName("bankName");
    bank.setValue(bankName);
    bank.setType(String.class);

    bankAccount.setName("bankAcc");
    bankAccount.setValue(bankAcc);
    bankAccount.setType(String.class);

    // The element order follows this method's parameter order exactly, with the credentials ahead
    // of it.
    return this.send(OPERATION_ADD_REDUNDANCY, empId, memberId, memFName, memMName, memLName, fatherName, dateOfBirth, birthPlace, startDate, endDate, bank, bankAccount);
  }

  /**
   * Looks up contact details for one member. The ID is an int and is sent with Integer type.
   */
  public String getDetails(final int memID) throws IOException, XmlPullParserException {
    final PropertyInfo memid = new PropertyInfo();
    memid.setName("memID");
    memid.setValue(memID);
    memid.setType(Integer.class);
    return this.send(OPERATION_GET_DETAILS, memid);
  }

  /**
   * Sends all three filters as text under memID, refID and withdrawalID. No argument is checked or
   * omitted here, so every filter element is always present in the request.
   */
  public String searchWithdrawals(final String memID, final String refID, final String wdID) throws IOException, XmlPullParserException {
    final PropertyInfo memId = new PropertyInfo();
    final PropertyInfo refId = new PropertyInfo();
    final PropertyInfo wdId = new PropertyInfo();

    memId.setName("memID");
    memId.setValue(memID);
    memId.setType(String.class);

    refId.setName("refID");
    refId.setValue(refID);
    refId.setType(String.class);

    wdId.setName("withdrawalID");
    wdId.setValue(wdID);
    wdId.setType(String.class);

    return this.send(OPERATION_GET_WITHDRAWALS, memId, refId, wdId);
  }

  /**
   * Fetches the comments for one application and withdrawal pair, with both IDs sent as text.
   */
  public String getWithdrawalComments(final String appId, final String wdID) throws IOException, XmlPullParserException {
    final PropertyInfo applId = new PropertyInfo();
    final PropertyInfo wdId = new PropertyInfo();

    applId.setName("applicationID");
    applId.setValue(appId);
    applId.setType(String.class);

    wdId.setName("withdrawalID");
    wdId.setValue(wdID);
    wdId.setType(String.class);

    return this.send(OPERATION_GET_WITHDRAWAL_COMMENTS, applId, wdId);
  }

  /**
   * Adds a comment with the user who made it. The processWS element is always sent as an empty
   * string, whatever the caller passes.
   */
  public String addWithdrawalComment(final String appId, final String wdId, final String comment, final String processUser, final String type) throws IOException, XmlPullParserException {
    final PropertyInfo applId = new PropertyInfo();
    final PropertyInfo withdrawalID = new PropertyInfo();
    final PropertyInfo commentInfo = new PropertyInfo();
    final PropertyInfo processName = new PropertyInfo();
    final PropertyInfo select = new PropertyInfo();

    applId.setName("applicationID");
    applId.setValue(appId);
    applId.setType(String.class);

    withdrawalID.setName("withdrawalID");
    withdrawalID.setValue(wdId);
    withdrawalID.setType(String.class);

    commentInfo.setName("comment");
    commentInfo.setValue(comment);
    commentInfo.setType(String.class);

    processName.setName("processUser");
    processName.setValue(processUser);
    processName.setType(String.class);

    final WifiManager wifiMan = (WifiManager) this.context.getSystemService(Context.WIFI_SERVICE);
    wifiMan.getConnectionInfo();

    select.setName("processWS");
    select.setValue("");
    select.setType(String.class);

    return this.send(OPERATION_ADD_WITHDRAWAL_COMMENT, applId, withdrawalID, commentInfo, processName, select);
  }

  /**
   * Returns whatever string the server sends for the member's withdrawal image. Any decoding into
   * image data is left to the caller.
   */
  public String getWithdrawalImage(final String memberID) throws IOException, XmlPullParserException {
    final PropertyInfo memid = new PropertyInfo();
    memid.setName("memberID");
    memid.setValue(memberID);
    memid.setType(String.class);
    return this.send(OPERATION_DL_WITHDRAWAL_IMAGE, memid);
  }

  /**
   * Uploads the payload in info as a single text element, so the caller must already have turned
   * the image into a string.
   */
  public String sendWithdrawalImage(final String memberID, final String info) throws IOException, XmlPullParserException {
    final PropertyInfo memid = new PropertyInfo();
    final PropertyInfo infoDetails = new PropertyInfo();
    memid.setName("memberID");
    memid.setValue(memberID);
    memid.setType(String.class);

    infoDetails.setName("info");
    infoDetails.setValue(info);
    infoDetails.setType(String.class);
    return this.send(OPERATION_UPLOAD_WITHDRAWAL_IMAGE, memid, infoDetails);
  }

  /**
   * Same upload pattern as sendWithdrawalImage, plus a document type and processing user. The
   * payload travels under the element name picInfo, not info.
   */
  public String sendDocumentImage(final String memberID, final String docType, final String info, final String processUser, final String type) throws IOException, XmlPullParserException {
    final PropertyInfo memid = new PropertyInfo();
    final PropertyInfo doctype = new PropertyInfo();
    final PropertyInfo infoDetails = new PropertyInfo();

    final PropertyInfo processName = new PropertyInfo();
    final PropertyInfo select = new PropertyInfo();

    memid.setName("memberID");
    memid.setValue(memberID);
    memid.setType(String.class);

    doctype.setName("docType");
    doctype.setValue(docType);
    doctype.setType(String.class);

    infoDetails.setName("picInfo");
    infoDetails.setValue(info);
    infoDetails.setType(String.class);

    processName.setName("processUser");
    processName.setValue(processUser);
    processName.setType(String.class);

    final WifiManager wifiMan = (WifiManager) this.context.getSystemService(Context.WIFI_SERVICE);
    wifiMan.getConnectionInfo();

    select.setName("processWS");
    select.setValue("");
    select.setType(String.class);

    return this.send(OPERATION_UPLOAD_DOCUMENT_IMAGE, memid, doctype, infoDetails, processName, select);
  }

  /**
   * Sends the application and withdrawal IDs, the processing user and a processDate taken from the
   * device clock at call time. processWS is again sent empty.
   */
  public String updateWithdrawal(final String applID, final String wdID, final String processUser, final String type) throws IOException, XmlPullParserException {
    final PropertyInfo applId = new PropertyInfo();
    final PropertyInfo wdId = new PropertyInfo();
    final PropertyInfo processName = new PropertyInfo();
    final PropertyInfo processDate = new PropertyInfo();
    final PropertyInfo select = new PropertyInfo();

    applId.setName("applID");
    applId.setValue(applID);
    applId.setType(String.class);

    wdId.setName("wdID");
    wdId.setValue(wdID);
    wdId.setType(String.class);

    processName.setName("processUser");
    processName.setValue(processUser);
    processName.setType(String.class);

    final Calendar cal = Calendar.getInstance();
    final Date now = cal.getTime();

    // A new formatter is built per call, because SimpleDateFormat keeps mutable state and should
    // not be shared across threads. Locale.US keeps the digits ASCII whatever the device locale
    // is. The output is a two-digit day and month and a four-digit year, then 24-hour time with
    // seconds, in the default time zone.
    final SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.US);

    processDate.setName("processDate");
    processDate.setValue(sdf.format(now));
    processDate.setType(String.class);

    final WifiManager wifiMan = (WifiManager) this.context.getSystemService(Context.WIFI_SERVICE);
    wifiMan.getConnectionInfo();

    select.setName("processWS");
    select.setValue("");
    select.setType(String.class);

    return this.send(OPERATION_UPDATE_WITHDRAWAL, applId, wdId, processName, processDate, select);
  }

  /**
   * Searches members by ID and name parts, all sent as text under the short element names id,
   * first, middle and last.
   */
  public String getByName(final String id, final String first, final String middle, final String last) throws IOException, XmlPullParserException {

    final PropertyInfo memID = new PropertyInfo();
    final PropertyInfo firstName = new PropertyInfo();
    final PropertyInfo middleName = new PropertyInfo();
    final PropertyInfo lastName = new PropertyInfo();

    memID.setName("id");
    memID.setValue(id);
    memID.setType(String.class);

    firstName.setName("first");
    firstName.setValue(first);
    firstName.setType(String.class);

    middleName.setName("middle");
    middleName.setValue(middle);
    middleName.setType(String.class);

    lastName.setName("last");
    lastName.setValue(last);
    lastName.setType(String.class);

    return this.send(OPERATION_GET_MEMBERS, memID, firstName, middleName, lastName);
  }

  /**
   * Looks up employers by name and numeric code. The code goes out with Integer type, the name as
   * text.
   */
  public String getEmployers(final String empName, final int empCode) throws IOException, XmlPullParserException {
    final PropertyInfo empname = new PropertyInfo();
    empname.setName("empName");
    empname.setValue(empName);
    empname.setType(String.class);

    final PropertyInfo code = new PropertyInfo();
    code.setName("empCode");
    code.setValue(empCode);
    code.setType(Integer.class);
    return this.send(OPERATION_GET_EMPLOYERS, empname, code);
  }

  /**
   * The employer's contributions and surcharges. The ID arrives as a String but is declared Integer.
   */
  public String getEmployerTransactions(final String id) throws IOException, XmlPullParserException {
    final PropertyInfo empID = new PropertyInfo();
    empID.setName("empID");
    empID.setValue(id);
    empID.setType(Integer.class);
    return this.send(OPERATION_GET_EMPLOYER_TRANSACTIONS, empID);
  }

  /**
   * Fetches one member's account balance through getMemberAccountBalance, sending the given ID
   * under memID.
   */
  public String checkBal(final String id) throws IOException, XmlPullParserException {
    final PropertyInfo memID = new PropertyInfo();
    memID.setName("memID");
    memID.setValue(id);
    memID.setType(Integer.class);
    return this.send(OPERATION_BAL, memID);

  }

  /**
   * Both arguments are ints and are passed through without conversion. The year is sent under the
   * element name fin_year.
   */
  public String getOpeningBalance(final int id, final int year) throws IOException, XmlPullParserException {
    final PropertyInfo memID = new PropertyInfo();
    final PropertyInfo finyear = new PropertyInfo();

    memID.setName("memID");
    memID.setValue(id);
    memID.setType(Integer.class);

    finyear.setName("fin_year");
    finyear.setValue(year);
    finyear.setType(Integer.class);

    return this.send(OPERATION_OPENING_BAL, memID, finyear);
  }

  /**
   * History for a single year, sent as cont_year. getTransactionHistoryRange below covers a span
   * given by period strings instead.
   */
  public String getTransactionHistory(final int id, final int year) throws IOException, XmlPullParserException {
    final PropertyInfo memID = new PropertyInfo();
    final PropertyInfo contYear = new PropertyInfo();

    memID.setName("memID");
    memID.setValue(id);
    memID.setType(Integer.class);

    contYear.setName("cont_year");
    contYear.setValue(year);
    contYear.setType(Integer.class);

    return this.send(OPERATION_TRAN, memID, contYear);
  }

  /**
   * The start and end period strings are forwarded unchanged as startyrprd and endyrprd, so their
   * format is whatever the caller supplies.
   */
  public String getTransactionHistoryRange(final String id, final String start, final String end) throws IOException, XmlPullParserException {
    final PropertyInfo memID = new PropertyInfo();
    final PropertyInfo startprd = new PropertyInfo();
    final PropertyInfo endprd = new PropertyInfo();

    memID.setName("memID");
    memID.setValue(id);
    memID.setType(Integer.class);

    startprd.setName("startyrprd");
    startprd.setValue(start);
    startprd.setType(String.class);

    endprd.setName("endyrprd");
    endprd.setValue(end);
    endprd.setType(String.class);
    return this.send(OPERATION_TRAN_RANGE, memID, startprd, endprd);

  }

  /**
   * Asks getMemberName for the name belonging to the given member ID.
   */
  public String getName(final String id) throws IOException, XmlPullParserException {
    final PropertyInfo memID = new PropertyInfo();

    memID.setName("memID");
    memID.setValue(id);
    memID.setType(Integer.class);

    return this.send(OPERATION_NAME, memID);
  }

  /**
   * Builds the same three elements as getTransactionHistoryRange, but sends them to
   * getMonthlyAmounts.
   */
  public String getMonthyAmounts(final String id, final String start, final String end) throws IOException, XmlPullParserException {
    final PropertyInfo memID = new PropertyInfo();
    final PropertyInfo startprd = new PropertyInfo();
    final PropertyInfo endprd = new PropertyInfo();

    memID.setName("memID");
    memID.setValue(id);
    memID.setType(Integer.class);

    startprd.setName("startyrprd");
    startprd.setValue(start);
    startprd.setType(String.class);

    endprd.setName("endyrprd");
    endprd.setValue(end);
    endprd.setType(String.class);
    return this.send(OPERATION_MONTHLY_AMOUNTS, memID, startprd, endprd);
  }

  /**
   * Sends the member ID together with two extra monthly values, passed through as text, to the
   * forecast operation.
   */
  public String getMonthyForecastAmounts(final String memID, final String extraMonthlyAmount, final String extraMonthlyOptional)
          throws IOException, XmlPullParserException {
    final PropertyInfo id = new PropertyInfo();
    final PropertyInfo amount = new PropertyInfo();
    final PropertyInfo optional = new PropertyInfo();

    id.setName("memID");
    id.setValue(memID);
    id.setType(Integer.class);

    amount.setName("extraMonthlyAmount");
    amount.setValue(extraMonthlyAmount);
    amount.setType(String.class);

    optional.setName("extraMonthlyOptional");
    optional.setValue(extraMonthlyOptional);
    optional.setType(String.class);
    return this.send(OPERATION_MONTHLY_FORECAST_AMOUNTS, id, amount, optional);
  }

  /**
   * Uses memberNo rather than memID as the element name and sends the value as text.
   */
  public String getEmploymentHistory(final String memberNo) throws IOException, XmlPullParserException {
    final PropertyInfo memNo = new PropertyInfo();

    memNo.setName("memberNo");
    memNo.setValue(memberNo);
    memNo.setType(String.class);

    return this.send(OPERATION_EMPLOYMENT_HISTORY, memNo);
  }

  /**
   * Every public method ends up here. send chooses the transport and namespace, builds one
   * SoapObject holding the credentials followed by infos, posts it and returns the response as
   * text. A new transport is created for each call, and the calling thread blocks for up to 50000
   * ms.
   */
  private String send(String operation, final PropertyInfo... infos) throws IOException, XmlPullParserException {
    HttpTransportSE trans = null;
    String wsdl;
    // The setting fund.service.url (such as http://127.0.0.1:8085) points both endpoints at another copy of the service.
    final String base = System.getProperty("fund.service.url");

    // Operations prefixed with "AWS_" go to the airtime service under its own namespace
    if (operation.startsWith("AWS_")) {
      // Without the override, HttpsTransportSE connects to the host in NPF_URL on port 443. With
      // it, plain HTTP goes to base followed by the same path, so base must include the scheme and
      // port and have no trailing slash.
      trans = base != null ? new HttpTransportSE(base + "/branchaccess/airtimews.asmx", 50000) : new HttpsTransportSE(NPF_URL, 443, "/branchaccess/airtimews.asmx", 50000);
      // replace removes every occurrence of AWS_, not only a leading one. For
      // AWS_GetAirtimeSummaries the result is GetAirtimeSummaries.
      operation = operation.replace("AWS_", "");
      // The airtime service has its own namespace, which also becomes the prefix of its
      // SOAPAction.
      wsdl = "http://airtime.example/";
    } else {
      trans = base != null ? new HttpTransportSE(base + "/branchaccess/Service1.asmx", 50000) : new HttpsTransportSE(NPF_URL, 443, "/branchaccess/Service1.asmx", 50000);
      wsdl = WSDL_TARGET_NAMESPACE;
    }

    // The request element is named after the operation and placed in the namespace chosen above.
    final SoapObject reqObject = new SoapObject(wsdl, operation);

    // The credentials go first on every request.
    for (final PropertyInfo prop : this.info) {
      reqObject.addProperty(prop);
    }

    // The caller's properties follow, in argument order. An empty infos adds nothing beyond the
    // credentials.
    for (final PropertyInfo prop : infos) {
      reqObject.addProperty(prop);
    }
    final SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
    // dotNet = true makes ksoap2 write the body in the style that ASP.NET asmx services expect.
    soapEnvelope.dotNet = true;
    soapEnvelope.setOutputSoapObject(reqObject);

    // The namespace and operation are joined with nothing between them. For example, the default
    // namespace plus getMemberName gives the namespace string followed directly by getMemberName.
    final String soapAction = wsdl + operation;

    // Blocks until the reply is read or the 50000 ms timeout passes. Transport and XML parsing
    // errors are thrown to the caller as the declared exceptions.
    trans.call(soapAction, soapEnvelope);
    // getResponse yields the first property of the response body. For a simple string result,
    // toString gives the returned text, while a complex result comes back in ksoap2's SoapObject
    // string form.
    final Object response = soapEnvelope.getResponse();
    return response.toString();
  }

}
