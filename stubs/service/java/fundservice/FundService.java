// Stand-in for the fund's SOAP service, written for this project from the app's client code
// (CallSoap, DBAccess, ResponseProcessor and the screens): SOAP 1.1 over HTTP on 127.0.0.1,
// every answer computed from an H2 database seeded relative to the day it starts.
package fundservice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.time.format.ResolverStyle;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/** The fund's service: start(port), baseUrl(), query(sql, params) for tests, stop(). */
public final class FundService {
  static final String NS = "http://services.example/";
  static final String AIRTIME_NS = "http://airtime.example/";
  static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";
  /** The app's credentials, as CallSoap sends them. */
  private static final String[][] CREDENTIALS = {
      {"CIN", "CIN_PLACEHOLDER"}, {"CAC", "TESTING"}, {"CUI", "MEMBER"}, {"CUP", "CUP_PLACEHOLDER"}};
  private static final String MANDATORY = "tcode IN ('ER', 'EE')";
  /** Key statistics: name and the SQL giving its value for the financial year [?1, ?2). */
  private static final String[][] KEY_STATS = {
      {"Members Registered", "SELECT COUNT(*) FROM member WHERE reg_date >= ?1 AND reg_date < ?2"},
      {"Employers Registered", "SELECT COUNT(*) FROM employer WHERE reg_date >= ?1 AND reg_date < ?2"},
      {"Contributions Received ($)", "SELECT -COALESCE(SUM(amount), 0) FROM trans WHERE tcode IN ('ER', 'EE', 'VOL') AND tdate >= ?1 AND tdate < ?2"},
      {"Withdrawals Paid ($)", "SELECT COALESCE(SUM(amount), 0) FROM trans WHERE tcode = 'WDL' AND tdate >= ?1 AND tdate < ?2"},
      {"Members' Savings ($)", "SELECT -COALESCE(SUM(amount), 0) FROM trans WHERE tdate < ?2"}};
  private static final AtomicInteger INSTANCES = new AtomicInteger();

  private final HttpServer http;
  private final Connection db;

  private FundService(HttpServer http, Connection db) {
    this.http = http;
    this.db = db;
  }

  /** Starts a copy with fresh data on 127.0.0.1; port 0 picks a free port. */
  public static FundService start(int port) throws IOException, SQLException {
    Connection db = DriverManager.getConnection("jdbc:h2:mem:fund" + INSTANCES.incrementAndGet() + ";DB_CLOSE_DELAY=-1");
    try (Statement s = db.createStatement()) {
      s.execute("RUNSCRIPT FROM 'classpath:/fundservice/schema.sql'");
      s.execute("RUNSCRIPT FROM 'classpath:/fundservice/seed.sql'");
    }
    HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
    FundService service = new FundService(http, db);
    http.createContext("/", service::handle);
    http.start();
    return service;
  }

  public static void main(String[] args) throws Exception {
    FundService service = start(args.length > 0 ? Integer.parseInt(args[0]) : 8085);
    System.out.println("Fund service stand-in at " + service.baseUrl());
  }

  public String baseUrl() {
    return "http://127.0.0.1:" + http.getAddress().getPort();
  }

  public void stop() throws SQLException {
    // outside the lock: stopping waits for a request still being answered, which takes it
    http.stop(0);
    synchronized (this) {
      try (Statement s = db.createStatement()) {
        s.execute("SHUTDOWN");
      }
    }
  }

  /** Rows of a query, column label to value (CLOBs as text). */
  public synchronized List<Map<String, Object>> query(String sql, Object... params) throws SQLException {
    try (PreparedStatement ps = prepare(sql, params); ResultSet rs = ps.executeQuery()) {
      ResultSetMetaData md = rs.getMetaData();
      List<Map<String, Object>> rows = new ArrayList<>();
      while (rs.next()) {
        Map<String, Object> row = new LinkedHashMap<>();
        for (int i = 1; i <= md.getColumnCount(); i++) {
          Object v = rs.getObject(i);
          row.put(md.getColumnLabel(i), v instanceof Clob ? ((Clob) v).getSubString(1, (int) ((Clob) v).length()) : v);
        }
        rows.add(row);
      }
      return rows;
    }
  }

  private PreparedStatement prepare(String sql, Object... params) throws SQLException {
    PreparedStatement ps = db.prepareStatement(sql);
    for (int i = 0; i < params.length; i++) ps.setObject(i + 1, params[i]);
    return ps;
  }

  private int update(String sql, Object... params) throws SQLException {
    try (PreparedStatement ps = prepare(sql, params)) {
      return ps.executeUpdate();
    }
  }

  /** First column of the first row, or null. */
  private Object scalar(String sql, Object... params) throws SQLException {
    List<Map<String, Object>> rows = query(sql, params);
    return rows.isEmpty() ? null : rows.get(0).values().iterator().next();
  }

  // ---------------------------------------------------------------- SOAP

  private synchronized void handle(HttpExchange ex) throws IOException {
    String path = ex.getRequestURI().getPath().toLowerCase(Locale.ROOT);
    String ns = path.equals("/branchaccess/service1.asmx") ? NS : path.equals("/branchaccess/airtimews.asmx") ? AIRTIME_NS : null;
    int status = 500;
    String body;
    if (ns == null || !"POST".equals(ex.getRequestMethod())) {
      status = 404;
      body = fault("soap:Client", "No SOAP endpoint at " + ex.getRequestURI().getPath());
    } else {
      try (InputStream in = ex.getRequestBody()) {
        Element op = operation(in);
        String name = op.getLocalName();
        // a missing field reads as ""
        Map<String, String> f = new HashMap<>() {
          @Override
          public String get(Object key) {
            return getOrDefault(key, "");
          }
        };
        for (Node n = op.getFirstChild(); n != null; n = n.getNextSibling()) {
          if (n instanceof Element) f.put(n.getLocalName(), n.getTextContent());
        }
        for (String[] c : CREDENTIALS) {
          if (!c[1].equals(f.get(c[0]))) throw new IllegalArgumentException("Invalid credentials");
        }
        String result = NS.equals(ns) ? answer(name, f) : name.equals("GetAirtimeSummaries") ? airtimeSummaries(f) : null;
        if (result == null) throw new IllegalArgumentException("Unknown operation " + name);
        body = "<" + name + "Response xmlns=\"" + ns + "\"><" + name + "Result>" + esc(result) + "</" + name
            + "Result></" + name + "Response>";
        status = 200;
      } catch (RuntimeException e) {
        body = fault("soap:Client", String.valueOf(e.getMessage()));
      } catch (Exception e) {
        body = fault("soap:Server", e.toString());
      }
    }
    byte[] out = ("<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"" + ENV
        + "\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\"><soap:Body>"
        + body + "</soap:Body></soap:Envelope>").getBytes(StandardCharsets.UTF_8);
    ex.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
    ex.sendResponseHeaders(status, out.length);
    try (OutputStream os = ex.getResponseBody()) {
      os.write(out);
    }
  }

  /** The Body's first element. */
  private static Element operation(InputStream in) throws Exception {
    DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
    f.setNamespaceAware(true);
    f.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
    Element env = f.newDocumentBuilder().parse(in).getDocumentElement();
    for (Node b = env.getFirstChild(); b != null; b = b.getNextSibling()) {
      if (b instanceof Element && "Body".equals(b.getLocalName())) {
        for (Node n = b.getFirstChild(); n != null; n = n.getNextSibling()) {
          if (n instanceof Element) return (Element) n;
        }
      }
    }
    throw new IllegalArgumentException("No operation in the SOAP Body");
  }

  private static String fault(String code, String text) {
    return "<soap:Fault><faultcode>" + code + "</faultcode><faultstring>" + esc(text) + "</faultstring></soap:Fault>";
  }

  private static String esc(Object s) {
    return s.toString().replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
  }

  /** Wire text of a value: "null" for none, dates as yyyy-MM-dd'T'HH:mm:ss. */
  private static String text(Object v) {
    if (v == null) return "null";
    if (v instanceof java.util.Date) return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(v);
    if (v instanceof BigDecimal) return ((BigDecimal) v).toPlainString();
    return v.toString();
  }

  /** A NewDataSet with one element named record per row, one child per column. */
  private static String dataSet(String record, List<Map<String, Object>> rows) {
    StringBuilder sb = new StringBuilder("<NewDataSet>");
    for (Map<String, Object> row : rows) {
      sb.append('<').append(record).append('>');
      row.forEach((k, v) -> sb.append('<').append(k).append('>').append(esc(text(v))).append("</").append(k).append('>'));
      sb.append("</").append(record).append('>');
    }
    return sb.append("</NewDataSet>").toString();
  }

  private String records(String record, String sql, Object... params) throws SQLException {
    return dataSet(record, query(sql, params));
  }

  private static long num(String s) {
    try {
      return Long.parseLong(s.trim());
    } catch (RuntimeException e) {
      return -1;
    }
  }

  private static YearMonth yearMonth(String yyyymm) {
    return YearMonth.parse(yyyymm.trim(), DateTimeFormatter.ofPattern("uuuuMM"));
  }

  private static int yyyymm(YearMonth m) {
    return m.getYear() * 100 + m.getMonthValue();
  }

  /** dd/MM/yyyy or yyyy-MM-dd (optionally followed by a time), else null. */
  private static LocalDate date(String s) {
    for (String p : new String[] {"d/M/uuuu", "uuuu-MM-dd"}) {
      try {
        return LocalDate.parse(p.startsWith("u") && s.length() > 10 ? s.substring(0, 10) : s.trim(),
            DateTimeFormatter.ofPattern(p).withResolverStyle(ResolverStyle.STRICT));
      } catch (RuntimeException e) {
        // try the next pattern
      }
    }
    return null;
  }

  /** Start of the financial year fy (June of the year before; the year rolls over after May). */
  private static LocalDate finYearStart(int fy) {
    return LocalDate.of(fy - 1, 6, 1);
  }

  // ---------------------------------------------------------------- operations

  private String answer(String op, Map<String, String> f) throws SQLException {
    long mem = num(f.get("memID"));
    switch (op) {
      case "VerifyPFMember":
        return verifyMember(mem, f.get("memPin"));
      case "changePW":
        return "" + update("UPDATE member SET password = ?1, must_change = FALSE WHERE mem_id = ?2 AND ?1 <> ''", f.get("memPin"), mem);
      case "changePin":
        return "" + update("UPDATE member SET pin = ?1 WHERE mem_id = ?2 AND ?1 <> ''", f.get("memPin"), mem);
      case "getMemberAccountBalance":
        return records("Balances", "SELECT COALESCE(SUM(t.amount), 0) \"AccountBal\", m.mobile \"MobileNo\" FROM member m"
            + " LEFT JOIN trans t ON t.mem_id = m.mem_id WHERE m.mem_id = ? GROUP BY m.mem_id, m.mobile", mem);
      case "getMemberName":
        return records("Name", "SELECT first_name \"First\", last_name \"Last\" FROM member WHERE mem_id = ?", mem);
      case "getMembersByName":
        return records("Names", "SELECT mem_id \"MemID\", first_name \"First\", middle_name \"Middle\", last_name \"Last\""
            + " FROM member WHERE (?1 = '' OR CAST(mem_id AS VARCHAR) = ?1) AND LOWER(first_name) LIKE ?2"
            + " AND LOWER(COALESCE(middle_name, '')) LIKE ?3 AND LOWER(last_name) LIKE ?4 ORDER BY last_name, first_name, mem_id",
            f.get("id").trim(), like(f.get("first")), like(f.get("middle")), like(f.get("last")));
      case "createMemberSMS":
        return "" + update("INSERT INTO sms_queue (mem_id, mobile, message) SELECT m.mem_id, m.mobile, 'Your fund balance as at '"
            + " || FORMATDATETIME(CURRENT_DATE, 'dd/MM/yyyy') || ' is $' || CAST(-COALESCE(SUM(t.amount), 0) AS DECIMAL(12, 2))"
            + " FROM member m LEFT JOIN trans t ON t.mem_id = m.mem_id WHERE m.mem_id = ? GROUP BY m.mem_id, m.mobile",
            num(f.get("memberID")));
      case "getTransactionHistoryRange":
        return transactions(mem, f.get("startyrprd"), f.get("endyrprd"));
      case "getMonthlyAmounts": {
        YearMonth from = yearMonth(f.get("startyrprd"));
        return records("Month", "SELECT YEAR(d) \"Year\", MONTH(d) \"Period\", (SELECT COALESCE(SUM(amount), 0) FROM trans"
            + " WHERE mem_id = ?1 AND tdate >= d AND tdate < DATEADD('MONTH', 1, d)) \"Amount\", (SELECT COALESCE(SUM(amount), 0)"
            + " FROM trans WHERE mem_id = ?1 AND tdate < DATEADD('MONTH', 1, d)) \"Balance\""
            + " FROM (SELECT DATEADD('MONTH', X, CAST(?2 AS DATE)) d FROM SYSTEM_RANGE(0, ?3))"
            + " WHERE EXISTS (SELECT 1 FROM member WHERE mem_id = ?1) ORDER BY d",
            mem, from.atDay(1), ChronoUnit.MONTHS.between(from, yearMonth(f.get("endyrprd"))));
      }
      case "getMonthlyForecastedAmounts":
        return forecast(mem, new BigDecimal(f.get("extraMonthlyAmount").trim()), new BigDecimal(f.get("extraMonthlyOptional").trim()));
      case "sflEmploymentHistory":
        return employmentHistory(num(f.get("memberNo")));
      case "getMemberWithdrawals":
        return records("Withdrawal", "SELECT w.record_id \"RecordID\", w.withdrawal_no \"WithdrawalNo\", w.mem_id \"MemberID\","
            + " m.first_name || ' ' || COALESCE(m.middle_name || ' ', '') || m.last_name \"Name\", m.mobile \"Mobile\","
            + " w.orig_ref \"OriginalReference\", w.curr_ref \"CurrentReference\", w.has_withdrawn \"hasWithdrawn\","
            + " w.withdrawal_date \"WithdrawalDate\", w.payment_date \"PaymentDate\", w.payment_time \"PaymentTime\","
            + " w.payment_location \"PaymentLocation\", w.payment_method \"PaymentMethod\" FROM withdrawal w JOIN member m"
            + " ON m.mem_id = w.mem_id WHERE (?1 = '' OR CAST(w.mem_id AS VARCHAR) = ?1)"
            + " AND (?2 = '' OR UPPER(w.orig_ref) = ?2 OR UPPER(w.curr_ref) = ?2) AND (?3 = '' OR UPPER(w.withdrawal_no) = ?3)"
            + " ORDER BY w.record_id", f.get("memID").trim(), f.get("refID").trim().toUpperCase(Locale.ROOT),
            f.get("withdrawalID").trim().toUpperCase(Locale.ROOT));
      case "getMemberWithdrawalComments":
        return records("Comments", "SELECT note \"Comment\" FROM wd_comment WHERE record_id = ?1"
            + " AND (?2 = '' OR withdrawal_no = ?2) ORDER BY added_at, id", num(f.get("applicationID")), f.get("withdrawalID"));
      case "addMemberWithdrawalComment":
        return "" + update("INSERT INTO wd_comment (record_id, withdrawal_no, note, user_name, ws) SELECT record_id, ?1, ?2, ?3, ?4"
            + " FROM withdrawal WHERE record_id = ?5 AND (?1 = '' OR withdrawal_no = ?1) AND ?2 <> ''",
            f.get("withdrawalID"), f.get("comment"), f.get("processUser"), f.get("processWS"), num(f.get("applicationID")));
      case "updateMemberWithdrawal": {
        LocalDateTime at;
        try {
          at = LocalDateTime.parse(f.get("processDate").trim(), DateTimeFormatter.ofPattern("dd/MM/uuuu HH:mm:ss"));
        } catch (RuntimeException e) {
          at = LocalDateTime.now();
        }
        return "" + update("UPDATE withdrawal SET processed_by = ?, processed_at = ?, processed_ws = ? WHERE record_id = ?"
            + " AND withdrawal_no = ?", f.get("processUser"), Timestamp.valueOf(at), f.get("processWS"), num(f.get("applID")), f.get("wdID"));
      }
      case "DownloadWithdrawalImage": {
        Object img = scalar("SELECT img FROM member_photo WHERE mem_id = ?", num(f.get("memberID")));
        return img == null ? "" : img.toString();
      }
      case "UploadWithdrawalImage":
        return "" + update("MERGE INTO member_photo (mem_id, img) SELECT mem_id, ?1 FROM member WHERE mem_id = ?2 AND ?1 <> ''",
            f.get("info"), num(f.get("memberID")));
      case "UploadDocumentImage":
        return "" + update("INSERT INTO member_document (mem_id, doc_type, img, user_name, ws) SELECT mem_id, ?1, ?2, ?3, ?4"
            + " FROM member WHERE mem_id = ?5 AND ?1 <> '' AND ?2 <> ''", f.get("docType"), f.get("picInfo"),
            f.get("processUser"), f.get("processWS"), num(f.get("memberID")));
      case "VerifyEmployer":
        return verifyEmployer(num(f.get("empID")), f.get("empPin"));
      case "RegisterEmployer":
        return registerEmployer(num(f.get("empID")), f.get("empEmail"), f.get("empPin").trim(), f.get("contactName"));
      case "changePWEmp": {
        int n = update("UPDATE employer SET pin = ?1, pin_initial = FALSE WHERE emp_id = ?2 AND pin IS NOT NULL AND ?1 <> ''",
            f.get("empPin"), num(f.get("empID")));
        return n > 0 ? "" + n : "Employer " + f.get("empID") + " is not registered for online access";
      }
      case "getEmployers": {
        String sql = "SELECT emp_id \"EmpID\", name \"Name\", prov_code \"ProvCode\", CASE WHEN dereg_date IS NULL THEN 'Active'"
            + " ELSE 'Deregistered' END \"Status\" FROM employer WHERE ";
        long code = num(f.get("empCode"));
        return code != 0 ? records("Employers", sql + "emp_id = ?", code)
            : records("Employers", sql + "LOWER(name) LIKE ? ORDER BY name", like(f.get("empName")));
      }
      case "getRedundancies": {
        LocalDate from = date(f.get("fromDate")), to = date(f.get("toDate"));
        return records("Redundancy", "SELECT record_id \"RecordID\", mem_id \"MemberID\", first_name \"FirstName\","
            + " middle_name \"MiddleName\", last_name \"Surname\", father_name \"FatherName\", birth_place \"BirthPlace\","
            + " birth_date \"BirthDate\", start_date \"StartDate\", end_date \"EndDate\", bank \"Bank\","
            + " bank_account \"BankAccount\", send_date \"SendDate\" FROM layoff WHERE emp_id = ?1 AND send_date >= ?2"
            + " AND (CAST(?3 AS DATE) IS NULL OR send_date < ?3) ORDER BY send_date, record_id", num(f.get("empID")),
            from == null ? LocalDate.of(1900, 1, 1) : from, to == null ? null : to.plusDays(1));
      }
      case "addRedundancyNotification":
        return addLayoff(f);
      case "getEmployerTransactions":
        return records("EmpTransaction", "SELECT yr \"cYear\", prd \"cPeriod\", CASE WHEN prd > 5 THEN yr + 1 ELSE yr END \"fYear\","
            + " CASE WHEN prd > 5 THEN prd - 5 ELSE prd + 7 END \"fPeriod\", tdate \"date\", code \"code\", descr \"desc\","
            + " tref \"tRef\", sref \"sRef\", mref \"mRef\", id \"tNum\", amount \"amt\","
            + " CASE kind WHEN 'C' THEN amount ELSE 0 END \"cAmt\", CASE kind WHEN 'S' THEN amount ELSE 0 END \"sAmt\","
            + " SUM(CASE kind WHEN 'C' THEN amount ELSE 0 END) OVER (ORDER BY tdate, id) \"cBal\","
            + " SUM(CASE kind WHEN 'S' THEN amount ELSE 0 END) OVER (ORDER BY tdate, id) \"sBal\", kind \"type\""
            + " FROM emp_trans WHERE emp_id = ? ORDER BY tdate, id", num(f.get("empID")));
      case "getGraphTypes":
        return graphTypes();
      case "getGraphData":
        return graphData(f.get("graphType"), (int) num(f.get("calYear")), (int) num(f.get("finYear")),
            (int) Math.max(1, Math.min(20, num(f.get("count")))), (int) num(f.get("selYear")));
      case "createDeposit":
        return deposit(f.get("mob").replaceAll("[\\s-]", ""), f.get("amount").trim());
      default:
        return null;
    }
  }

  private static String like(String part) {
    return "%" + part.trim().toLowerCase(Locale.ROOT) + "%";
  }

  private String verifyMember(long id, String secret) throws SQLException {
    List<Map<String, Object>> rows = query("SELECT pin, must_change, staff, allowed, password = ?1 by_password FROM member"
        + " WHERE mem_id = ?2 AND (password = ?1 OR pin = ?1)", secret, id);
    if (rows.isEmpty()) return "false";
    Map<String, Object> m = rows.get(0);
    if (!(Boolean) m.get("ALLOWED")) return "invalid";
    String staff = (Boolean) m.get("STAFF") ? " staff" : "";
    if (Boolean.TRUE.equals(m.get("BY_PASSWORD")) && (Boolean) m.get("MUST_CHANGE")) return "initial" + staff;
    return (m.get("PIN") == null ? "pin" : "true") + staff;
  }

  /** Posted from start to end (yyyymm); with no end, from six months before start to the latest. */
  private String transactions(long mem, String start, String end) throws SQLException {
    YearMonth from = yearMonth(start);
    int to = 999912;
    if (end.trim().isEmpty()) from = from.minusMonths(6);
    else to = yyyymm(yearMonth(end));
    return records("Transaction", "SELECT \"Type\", \"Year\", \"Prd\", \"Emp\", \"Date\", \"Amount\", \"Balance\", \"TCode\","
        + " \"TDesc\", \"TRef\", \"PRef\" FROM (SELECT kind \"Type\", yr \"Year\", prd \"Prd\", emp_id \"Emp\", tdate \"Date\","
        + " amount \"Amount\", SUM(amount) OVER (ORDER BY tdate, id) \"Balance\", tcode \"TCode\", tdesc \"TDesc\","
        + " tref \"TRef\", pref \"PRef\", id FROM trans WHERE mem_id = ?) WHERE YEAR(\"Date\") * 100 + MONTH(\"Date\") BETWEEN ? AND ?"
        + " ORDER BY \"Date\", id", mem, yyyymm(from), to);
  }

  /** Balance and monthly averages of the last twelve months, plus the extras (given as positive sums). */
  private String forecast(long mem, BigDecimal extra, BigDecimal extraVoluntary) throws SQLException {
    YearMonth now = YearMonth.now();
    return records("Value", "SELECT bal \"CurrentBal\", m + v \"CurrentAmount\", m \"CurrentMandatory\", v \"CurrentVoluntary\","
        + " m + v - ?1 \"ForecastedAmount\", m - (?1 - ?2) \"ForecastedMandatory\", v - ?2 \"ForecastedVoluntary\""
        + " FROM (SELECT COALESCE(SUM(amount), 0) bal,"
        + " CAST(COALESCE(SUM(CASE WHEN " + MANDATORY + " AND yr * 100 + prd BETWEEN ?3 AND ?4 THEN amount END), 0) / 12 AS DECIMAL(12, 2)) m,"
        + " CAST(COALESCE(SUM(CASE WHEN tcode = 'VOL' AND yr * 100 + prd BETWEEN ?3 AND ?4 THEN amount END), 0) / 12 AS DECIMAL(12, 2)) v"
        + " FROM trans WHERE mem_id = ?5) WHERE EXISTS (SELECT 1 FROM member WHERE mem_id = ?5)",
        extra, extraVoluntary, yyyymm(now.minusMonths(12)), yyyymm(now.minusMonths(1)), mem);
  }

  /** Month1..Month12: 1 when a mandatory contribution came in for that many months ago. */
  private String employmentHistory(long mem) throws SQLException {
    Map<String, Object> history = new LinkedHashMap<>();
    for (Map<String, Object> row : query("SELECT 'Month' || X k, CASE WHEN EXISTS (SELECT 1 FROM trans WHERE mem_id = ?1 AND "
        + MANDATORY + " AND yr = YEAR(DATEADD('MONTH', -X, CURRENT_DATE)) AND prd = MONTH(DATEADD('MONTH', -X, CURRENT_DATE)))"
        + " THEN 1 ELSE 0 END v FROM SYSTEM_RANGE(1, 12) WHERE EXISTS (SELECT 1 FROM member WHERE mem_id = ?1) ORDER BY X", mem)) {
      history.put((String) row.get("K"), row.get("V"));
    }
    return dataSet("History", history.isEmpty() ? List.of() : List.of(history));
  }

  private String verifyEmployer(long id, String pin) throws SQLException {
    Object initial = scalar("SELECT pin_initial FROM employer WHERE emp_id = ? AND dereg_date IS NULL AND pin = ?", id, pin);
    return initial == null ? "false" : (Boolean) initial ? "initial" : "true";
  }

  private String registerEmployer(long id, String email, String pin, String contact) throws SQLException {
    List<Map<String, Object>> rows = query("SELECT pin, dereg_date FROM employer WHERE emp_id = ?", id);
    if (rows.isEmpty()) return "Employer " + id + " is not on the fund's register";
    if (rows.get(0).get("DEREG_DATE") != null) return "Employer " + id + " is no longer registered with the fund";
    if (rows.get(0).get("PIN") != null) return "Employer " + id + " is already registered for online access";
    if (!pin.matches("[0-9]{4,8}")) return "The PIN must be 4 to 8 digits";
    return "" + update("UPDATE employer SET pin = ?, pin_initial = FALSE, email = ?, contact = ? WHERE emp_id = ? AND pin IS NULL",
        pin, email, contact, id);
  }

  private String addLayoff(Map<String, String> f) throws SQLException {
    long emp = num(f.get("empID")), mem = num(f.get("memberID"));
    LocalDate dob = date(f.get("dob")), start = date(f.get("startDate")), end = date(f.get("endDate"));
    if (scalar("SELECT emp_id FROM employer WHERE emp_id = ?", emp) == null) return "Employer " + f.get("empID") + " was not found";
    if (scalar("SELECT mem_id FROM member WHERE mem_id = ?", mem) == null) return "Member " + f.get("memberID") + " was not found";
    if (dob == null || dob.isAfter(LocalDate.now())) return "The date of birth is not valid";
    if (start == null || start.isBefore(dob)) return "The start date is not valid";
    if (end == null || end.isBefore(start)) return "The end date is not valid";
    return scalar("SELECT record_id FROM FINAL TABLE (INSERT INTO layoff (emp_id, mem_id, first_name, middle_name, last_name,"
        + " father_name, birth_place, birth_date, start_date, end_date, bank, bank_account)"
        + " VALUES (?, ?, ?, NULLIF(?, ''), ?, ?, ?, ?, ?, ?, ?, ?))", emp, mem, f.get("memFName"), f.get("memMName"),
        f.get("memLName"), f.get("fatherName"), f.get("birthPlace"), dob, start, end, f.get("bankName"), f.get("bankAcc")).toString();
  }

  private String deposit(String mobile, String amount) throws SQLException {
    List<Map<String, Object>> net = query("SELECT name, max_amount FROM network WHERE ?1 LIKE prefix || '%'"
        + " AND REGEXP_LIKE(?1, '^[0-9]{7}$')", mobile);
    if (net.isEmpty()) return "YSE001|" + mobile + " is not a 7-digit bmobile or telekom number";
    BigDecimal max = (BigDecimal) net.get(0).get("MAX_AMOUNT"), sum;
    try {
      sum = new BigDecimal(amount);
    } catch (NumberFormatException e) {
      sum = BigDecimal.ZERO;
    }
    if (sum.signum() <= 0 || sum.scale() > 2 || sum.compareTo(max) > 0) return "YSE002|The amount must be between 0.01 and " + max;
    String name = (String) net.get(0).get("NAME");
    update("INSERT INTO airtime_deposit (mobile, network, amount) VALUES (?, ?, ?)", mobile, name, sum);
    return "YSE000|Deposit of $" + sum.setScale(2) + " created for " + name + " " + mobile;
  }

  private String airtimeSummaries(Map<String, String> f) throws SQLException {
    return records("Summary", "SELECT YEAR(d.created) \"Year\", MONTH(d.created) \"Month\", d.network \"MNO\","
        + " SUM(d.amount) \"Amount\", CAST(SUM(d.amount) * n.tax_rate AS DECIMAL(12, 2)) \"Tax\" FROM airtime_deposit d"
        + " JOIN network n ON n.name = d.network WHERE YEAR(d.created) * 100 + MONTH(d.created) BETWEEN ? AND ?"
        + " GROUP BY YEAR(d.created), MONTH(d.created), d.network, n.tax_rate ORDER BY 1, 2, 3",
        num(f.get("startYear")) * 100 + num(f.get("startMonth")), num(f.get("endYear")) * 100 + num(f.get("endMonth")));
  }

  // ---------------------------------------------------------------- graphs

  private String graphTypes() throws SQLException {
    StringBuilder sb = new StringBuilder("<NewDataSet>");
    for (Map<String, Object> g : query("SELECT name, graph_key, params FROM graph_type ORDER BY sort")) {
      sb.append("<Graph><GraphName>").append(esc(g.get("NAME"))).append("</GraphName><GraphKey>").append(g.get("GRAPH_KEY"))
          .append("</GraphKey><Parameters>");
      for (String p : g.get("PARAMS").toString().split(",")) {
        if (!p.isEmpty()) sb.append("<Parameter>").append(p).append("</Parameter>");
      }
      sb.append("</Parameters></Graph>");
    }
    return sb.append("</NewDataSet>").toString();
  }

  private String graphData(String type, int calYear, int finYear, int count, int selYear) throws SQLException {
    switch (type) {
      case "EMP_DE_REG":
        return registrations(type, "employer", calYear - count + 1, calYear);
      case "MEM_DE_REG":
        return registrations(type, "member", calYear - count + 1, calYear);
      case "EMP_PROVINCE":
        return records(type, "SELECT p.name \"ProvinceName\", COUNT(e.emp_id) FILTER (WHERE e.dereg_date IS NULL) \"Count\","
            + " COUNT(e.emp_id) \"Total\" FROM province p LEFT JOIN employer e ON e.prov_code = p.code GROUP BY p.name ORDER BY 2 DESC, 1");
      case "EMP_INDUSTRY":
        return records(type, "SELECT i.name \"Industry\", COUNT(e.emp_id) FILTER (WHERE e.dereg_date IS NULL) \"Count\","
            + " COUNT(e.emp_id) \"Total\" FROM industry i LEFT JOIN employer e ON e.ind_code = i.code GROUP BY i.name ORDER BY 2 DESC, 1");
      case "OTH_KEY_STATS": {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (String[] stat : KEY_STATS) {
          Map<String, Object> row = new LinkedHashMap<>();
          row.put("Key_Performance_Indicator", stat[0]);
          for (int fy = finYear; fy > finYear - count; fy--) {
            row.put("Year_" + fy, new BigDecimal(scalar(stat[1], finYearStart(fy), finYearStart(fy + 1)).toString())
                .setScale(2, RoundingMode.HALF_UP));
          }
          rows.add(row);
        }
        return dataSet(type, rows);
      }
      case "MEM_CONTR_SAV": {
        // one year more than asked: the first only serves as the base of the next one's growth
        List<Map<String, Object>> rows = new ArrayList<>();
        BigDecimal lastCount = null, lastValue = null;
        for (int fy = finYear - count; fy <= finYear; fy++) {
          Map<String, Object> r = query("SELECT COUNT(*) c, CAST(COALESCE(-SUM(b), 0) / 1000000 AS DECIMAL(12, 3)) v FROM"
              + " (SELECT SUM(amount) b FROM trans WHERE tdate < ? GROUP BY mem_id HAVING SUM(amount) < 0)", finYearStart(fy + 1)).get(0);
          BigDecimal c = new BigDecimal(r.get("C").toString()), v = (BigDecimal) r.get("V");
          Map<String, Object> row = new LinkedHashMap<>();
          row.put("FinYear", fy);
          row.put("Count", c);
          row.put("Count_Growth", growth(lastCount, c));
          row.put("Value", v);
          row.put("Value_Growth", growth(lastValue, v));
          rows.add(row);
          lastCount = c;
          lastValue = v;
        }
        return dataSet(type, rows);
      }
      case "MEM_CONTR_AGE":
        return records(type, "SELECT g \"AgeGroup\", SUM(CASE WHEN gender = 'M' THEN 1 ELSE 0 END) \"MaleCount\","
            + " SUM(CASE WHEN gender = 'F' THEN 1 ELSE 0 END) \"FemaleCount\", COUNT(*) \"TotalCount\","
            + " CAST(-SUM(CASE WHEN gender = 'M' THEN b ELSE 0 END) / 1000000 AS DECIMAL(12, 3)) \"MaleValue\","
            + " CAST(-SUM(CASE WHEN gender = 'F' THEN b ELSE 0 END) / 1000000 AS DECIMAL(12, 3)) \"FemaleValue\","
            + " CAST(-SUM(b) / 1000000 AS DECIMAL(12, 3)) \"TotalValue\" FROM (SELECT m.gender, SUM(t.amount) b,"
            + " CASE WHEN DATEDIFF('YEAR', m.birth_date, ?1) < 25 THEN '15-24' WHEN DATEDIFF('YEAR', m.birth_date, ?1) < 35 THEN '25-34'"
            + " WHEN DATEDIFF('YEAR', m.birth_date, ?1) < 45 THEN '35-44' WHEN DATEDIFF('YEAR', m.birth_date, ?1) < 55 THEN '45-54'"
            + " ELSE '55+' END g FROM member m JOIN trans t ON t.mem_id = m.mem_id AND t.tdate < ?1"
            + " GROUP BY m.mem_id, m.gender, m.birth_date HAVING SUM(t.amount) < 0) GROUP BY g ORDER BY g", finYearStart(selYear + 1));
      default:
        return "";
    }
  }

  /** Per calendar year from..to: registered, deregistered and nett, of members or employers. */
  private String registrations(String type, String table, int from, int to) throws SQLException {
    return records(type, "SELECT CAST(X AS VARCHAR) \"Year\", r \"Reg\", d \"DeReg\", r - d \"Nett\" FROM (SELECT X,"
        + " (SELECT COUNT(*) FROM " + table + " WHERE YEAR(reg_date) = X) r, (SELECT COUNT(*) FROM " + table
        + " WHERE YEAR(dereg_date) = X) d FROM SYSTEM_RANGE(?, ?)) ORDER BY X", from, to);
  }

  /** Percentage change from last to now, "0.00" without a base. */
  private static BigDecimal growth(BigDecimal last, BigDecimal now) {
    if (last == null || last.signum() == 0) return BigDecimal.ZERO.setScale(2);
    return now.subtract(last).multiply(BigDecimal.valueOf(100)).divide(last, 2, RoundingMode.HALF_UP);
  }
}
