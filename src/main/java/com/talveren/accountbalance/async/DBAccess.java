/*
 * Turns SOAP response strings into domain objects and starts the background requests that produce
 * those strings. Each static process method asks ResponseProcessor for a list of maps, one map per
 * record element with the given tag and keyed by the listed child element names, then normalizes
 * the text and parses numbers and dates into domain objects. Each instance method builds a new
 * AsyncTask subclass chosen by a CallType and runs one CallSoap call off the UI thread. That task
 * reports the start and the raw response string to a ProgressListener. Every task from one
 * DBAccess shares the single CallSoap built from the Context.
 */
package com.talveren.accountbalance.async;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.talveren.accountbalance.domain.ContributionReceived;
import com.talveren.accountbalance.domain.EmployerTransaction;
import com.talveren.accountbalance.domain.ForecastHelper;
import com.talveren.accountbalance.domain.Layoff;
import com.talveren.accountbalance.domain.Member;
import com.talveren.accountbalance.domain.ProgressListener;
import com.talveren.accountbalance.domain.SummaryItem;
import com.talveren.accountbalance.domain.Transaction;
import com.talveren.accountbalance.domain.WDComments;
import com.talveren.accountbalance.domain.Withdrawal;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.xmlpull.v1.XmlPullParserException;

public class DBAccess {

	/**
	 * Created once in the constructor and handed to every task this instance starts, so all of its
	 * requests go through the same CallSoap.
	 */
	private CallSoap soap;
	/**
	 * Shared log tag; the nested task classes are static, so they can read it directly.
	 */
	private static String TAG = "testing";
	
	public DBAccess(Context context) {
		soap = new CallSoap(context);
	}
	
	/**
	 * Builds one SummaryItem per Summary record, keeping Year, Month and MNO as text. A field
	 * holding the literal text "null" becomes "", so a record whose Amount or Tax was "null" fails
	 * Double.parseDouble and is dropped by the catch. For example, Amount "12.5" with Tax "null"
	 * gives tax "", a NumberFormatException, and no item.
	 */
	public static List<SummaryItem> processSummaryData(String result) {
		List<SummaryItem> summaries = new ArrayList<SummaryItem>();

		//define XML nodes below
		String[] channelNode = {"Year", "Month", "MNO", "Amount", "Tax"};
		List<Map<String, String>> list = ResponseProcessor.processResponse(result, "Summary", channelNode);
		
		for (int i=0; i<list.size();i++) {
			Map<String, String> map = list.get(i);
			
			//check for null values
			for (int j=0; j<channelNode.length;j++) {
				// equals is called on the stored value, so each of the five elements has to be
				// present in every map; this replacement runs outside the try below.
				if (map.get(channelNode[j]).equals("null") ) map.put(channelNode[j], "");
			}

			String yr = map.get(channelNode[0]);
			String m = map.get(channelNode[1]);
			String no = map.get(channelNode[2]);
			String am = map.get(channelNode[3]);
			String tx = map.get(channelNode[4]);
			
			try {
				double amount = Double.parseDouble(am);
				double tax = Double.parseDouble(tx);
				summaries.add(new SummaryItem(yr, m, no, amount, tax));
			}
			catch (Exception ee) {
				// rows with unparsable amounts are skipped
			}
			
		}
		return summaries;
	}


	/**
	 * Builds one Layoff per Redundancy record. Unlike most parsers here, it treats an absent
	 * element the same as the text "null" and blanks it. Any of the four dates that fails to parse
	 * drops the record, and an empty date after blanking counts as a failure.
	 */
	public static List<Layoff> processLayoffData(String result) {
		List<Layoff> layoffs = new ArrayList<Layoff>();

		//define XML nodes below
		String[] channelNode = {"RecordID", "MemberID", "FirstName", "MiddleName", 
				"Surname", "FatherName", "BirthPlace","BirthDate","StartDate", "EndDate",
				"Bank", "BankAccount","SendDate"};
		List<Map<String, String>> list = ResponseProcessor.processResponse(result, "Redundancy", channelNode);
		
		for (int i=0; i<list.size();i++) {
			Map<String, String> map = list.get(i);
			
			//check for null and empty values
			for (int j=0; j<channelNode.length;j++) {
				if (map.get(channelNode[j]) == null || map.get(channelNode[j]).equals("null") ) map.put(channelNode[j], "");
			}

			String recordID = map.get(channelNode[0]);
			String mno = map.get(channelNode[1]);
			String fn = map.get(channelNode[2]);
			String mn = map.get(channelNode[3]);
			String sn = map.get(channelNode[4]);
			String fathName = map.get(channelNode[5]);
			String bp = map.get(channelNode[6]);
			String dob = map.get(channelNode[7]);
			String sd = map.get(channelNode[8]);
			String ed = map.get(channelNode[9]);
			String bk = map.get(channelNode[10]);
			String ba = map.get(channelNode[11]);
			String gd = map.get(channelNode[12]);
			
			// The pattern needs the time part after the T, so a value such as yyyy-MM-dd with
			// nothing after it fails to parse and the record is dropped.
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
			
			try {
				int rec = Integer.parseInt(recordID);
				Date startDate = simpleDateFormat.parse(sd);
				Date endDate = simpleDateFormat.parse(ed);
				Date sentDate = simpleDateFormat.parse(gd);
				Date birthDate = simpleDateFormat.parse(dob);
				
				/////middleName proccessing///
				boolean hasMiddleName = !mn.isEmpty();
				if (hasMiddleName) fn = fn + " " + mn;
				String name = fn + " " + sn;
				// The constructor takes the sent date second and the birth place after the end
				// date, which is not the order of channelNode.
				layoffs.add(new Layoff(rec, sentDate, mno, name, fathName, birthDate, startDate, endDate, bp, bk, ba));
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		return layoffs;
	}
	
	/**
	 * Builds one Member per Names record, with the name rebuilt from First, Middle and Last in
	 * title case. No "null" replacement loop runs here. First and Last must be non-empty, because
	 * setCharAt(0) on an empty builder throws. MemID must be numeric text, because it is parsed
	 * with no catch.
	 */
	public static List<Member> processMembersData(String result) {
		List<Member> members = new ArrayList<Member>();

		//define XML nodes below
		String[] channelNode = {"MemID", "First", "Middle", "Last"};
		List<Map<String, String>> list = ResponseProcessor.processResponse(result, "Names", channelNode);

		for (int i=0; i<list.size();i++) {
			Map<String, String> map = list.get(i);

			String mem = map.get(channelNode[0]);
			String fn = map.get(channelNode[1]);
			String mn = map.get(channelNode[2]);
			String sn = map.get(channelNode[3]);

			//name formatting
			StringBuilder fnb = new StringBuilder(fn);
			// Only the middle name may be absent from the map; it is read as "" so that the
			// builders below can be made.
			StringBuilder mnb = new StringBuilder(mn == null ? "" : mn);
			StringBuilder snb = new StringBuilder(sn);
			// Each part is lowercased in full before its first character is title-cased, so
			// "SMITH" becomes "Smith" and "mcDONALD" becomes "Mcdonald".
			fnb.replace(0, fnb.length(), fnb.toString().toLowerCase());
			mnb.replace(0, mnb.length(), mnb.toString().toLowerCase());
			snb.replace(0, snb.length(), snb.toString().toLowerCase());
			fnb.setCharAt(0, Character.toTitleCase(fnb.charAt(0)));
			if (mnb.length() > 0) mnb.setCharAt(0, Character.toTitleCase(mnb.charAt(0)));
			snb.setCharAt(0, Character.toTitleCase(snb.charAt(0)));
			String mn_ = mnb.toString();
			// At this point the literal text "null" has already been lowercased and title-cased,
			// so it is matched as "Null" and dropped together with its trailing space, as an
			// empty middle name is.
			if (mn_.equals("Null") || mn_.isEmpty()) mn_ = "";
			else mn_+=" ";
			// "JOHN", absent, "DOE" gives "John Doe"; "ann", "MARIE", "lee" gives "Ann Marie Lee",
			// because mn_ carries its own trailing space.
			String name = fnb.toString() + " " + mn_ + snb.toString();

			int m = Integer.parseInt(mem);
			members.add(new Member(name, m, "", "", ""));
		}
		return members;
	}

	/**
	 * Builds one Withdrawal per Withdrawal record. The payment date must always parse. The
	 * withdrawal date is parsed only when hasWithdrawn is true. A ParseException on either drops
	 * the record. The name is re-cased word by word through capitalizeAll.
	 */
	public static List<Withdrawal>  processWithdrawalData(String result) {
		List<Withdrawal> withdrawals = new ArrayList<Withdrawal>();

		//define XML nodes below
		String[] channelNode = {"RecordID", "WithdrawalNo", "MemberID", "Name", "Mobile", "OriginalReference", "CurrentReference", "hasWithdrawn", "WithdrawalDate", "PaymentDate", "PaymentTime", "PaymentLocation", "PaymentMethod"};
		List<Map<String, String>> list = ResponseProcessor.processResponse(result, "Withdrawal", channelNode);
		
		for (int i=0; i<list.size();i++) {
			Map<String, String> map = list.get(i);
			
			//check for null values
			for (int j=0; j<channelNode.length;j++) {
				if (map.get(channelNode[j]).equals("null") ) map.put(channelNode[j], "");
			}

			String recd = map.get(channelNode[0]);
			String wdno = map.get(channelNode[1]);
			String mno = map.get(channelNode[2]);
			String name = map.get(channelNode[3]);
			String mob = map.get(channelNode[4]);
			String rnc = map.get(channelNode[5]);
			String rnp = map.get(channelNode[6]);
			String hasdrawn = map.get(channelNode[7]);
			String wdd = map.get(channelNode[8]);
			String pd = map.get(channelNode[9]);
			String pt = map.get(channelNode[10]);
			String loc = map.get(channelNode[11]);
			String method = map.get(channelNode[12]);
			
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
			
			try {
				// Boolean.parseBoolean is true only for "true" in any letter case, so "1", "yes"
				// or "" (from "null") all count as not withdrawn.
				boolean hasWithdrawn = Boolean.parseBoolean(hasdrawn);
				Date paymentDate = simpleDateFormat.parse(pd);
				// When hasWithdrawn is false, the date is null and its text is never parsed, so a
				// blank WithdrawalDate does not drop the record.
				Date withDrawnDate = hasWithdrawn ? simpleDateFormat.parse(wdd) : null;
				
				// The name goes in before the member number, which reverses their element order,
				// and PaymentTime passes through unparsed.
				withdrawals.add(new Withdrawal(recd, wdno, capitalizeAll(name), mno, mob, rnc, rnp, hasWithdrawn, withDrawnDate, paymentDate, pt, loc, method));
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		return withdrawals;
	}

	/**
	 * Wraps each Comments record's Comment text in a WDComments, with "null" turned into "" and
	 * the order of the records kept.
	 */
	public static List<WDComments>  processCommentData(String result) {
		List<WDComments> comments = new ArrayList<WDComments>();

		//define XML nodes below
		String[] channelNode = {"Comment"};
		List<Map<String, String>> list = ResponseProcessor.processResponse(result, "Comments", channelNode);
		
		for (int i=0; i<list.size();i++) {
			Map<String, String> map = list.get(i);
			
			//check for null values
			for (int j=0; j<channelNode.length;j++) {
				if (map.get(channelNode[j]).equals("null") ) map.put(channelNode[j], "");
			}

			String comment = map.get(channelNode[0]);
			comments.add(new WDComments(comment));
		}
		return comments;
	}
	
	/**
	 * Every Balances record overwrites balance, so the last record's AccountBal wins. With no
	 * records, or a blank value, balance stays "", Double.parseDouble throws, and the method
	 * returns 0.
	 */
	public static double processBalanceData(String result) {
		//define XML nodes below
		String[] channelNode = {"AccountBal", "MobileNo"};
		List<Map<String, String>> list = ResponseProcessor.processResponse(result, "Balances", channelNode);
		String balance = "";
		
		for (int i=0; i<list.size();i++) {
			Map<String, String> map = list.get(i);
			
			//check for null values
			for (int j=0; j<channelNode.length;j++) {
				if (map.get(channelNode[j]).equals("null") ) map.put(channelNode[j], "");
			}

			balance = map.get(channelNode[0]);
		}

		try {
			return Double.parseDouble(balance);
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		
		return 0;
	}

	/**
	 * Reads the same Balances response as processBalanceData but returns the last record's
	 * MobileNo as text, or "" when there are no records.
	 */
	public static String processBalanceMobileData(String result) {
		//define XML nodes below
		String[] channelNode = {"AccountBal", "MobileNo"};
		List<Map<String, String>> list = ResponseProcessor.processResponse(result, "Balances", channelNode);
		String mobile = "";

		for (int i=0; i<list.size();i++) {
			Map<String, String> map = list.get(i);
			
			//check for null values
			for (int j=0; j<channelNode.length;j++) {
				if (map.get(channelNode[j]).equals("null") ) map.put(channelNode[j], "");
			}

			mobile = map.get(channelNode[1]);
		}

		return mobile;
	}
	
	/**
	 * Builds one Transaction per Transaction record from its first nine fields. Year and Prd must
	 * be integers and Amount and Balance must be doubles, otherwise the record is logged and
	 * dropped. The date is shown as dd/MM/yyyy, or as "invalid" when only its yyyy-MM-dd part
	 * fails to parse.
	 */
	public static List<Transaction> processTransactionData(String result) {
		List<Transaction> transactions = new ArrayList<Transaction>();
		
		//define XML nodes below
		String[] channelNode = {"Type", "Year", "Prd", "Emp", "Date", "Amount", "Balance", "TCode", "TDesc", "TRef", "PRef"};
		List<Map<String, String>> list = ResponseProcessor.processResponse(result, "Transaction", channelNode);
		
		for (int i=0; i<list.size();i++) {
			Map<String, String> map = list.get(i);
			
			//check for null values
			for (int j=0; j<channelNode.length;j++) {
				if (map.get(channelNode[j]).equals("null") ) map.put(channelNode[j], "");
			}

			String ty = map.get(channelNode[0]);
			String yr = map.get(channelNode[1]);
			String prd = map.get(channelNode[2]);
			String emp = map.get(channelNode[3]);
			String dt = map.get(channelNode[4]);
			String am = map.get(channelNode[5]);
			String bal = map.get(channelNode[6]);
			String tc = map.get(channelNode[7]);
			String ds = map.get(channelNode[8]);

			try {
				int year = Integer.parseInt(yr);
				int period = Integer.parseInt(prd);

				String date = "invalid";
				// Keeps the text before the first T, so a yyyy-MM-ddTHH:mm:ss value gives
				// yyyy-MM-dd. A value with no T makes indexOf return -1, and substring then
				// throws; the outer catch drops the whole record.
				String thedate = dt.substring(0,dt.indexOf("T"));
				try {
					
					Date mydate = new SimpleDateFormat("yyyy-MM-dd").parse(thedate);
					// A date part that is not yyyy-MM-dd leaves date as "invalid" and the record
					// is still added, unlike a missing T.
					date = new SimpleDateFormat("dd/MM/yyyy").format(mydate);
				} catch (ParseException e) {
					// date stays "invalid"
				}
				
				double amount = Double.parseDouble(am);
				double balance = Double.parseDouble(bal);
				
				// The employer code goes in before the period, which is not the order in which the
				// two were read.
				transactions.add(new Transaction(ty, year, emp, period, date, amount, balance, tc, ds));
			}
			catch (Exception ee) {
				ee.printStackTrace();
				Log.e(TAG, ee.getMessage());
			}
		}
		return transactions;
	}
	
	/**
	 * Turns each Month record into a Transaction that carries only year, period, amount and
	 * balance. The type, date, code and description are "" and the employer is "0". A record with
	 * any non-numeric field is logged and dropped.
	 */
	public static List<Transaction> processMonthlyAmountData(String result) {
		List<Transaction> monthlyTransactions = new ArrayList<Transaction>();
		
		String[] channelNode = {"Year", "Period", "Amount", "Balance"};
		List<Map<String, String>> list = ResponseProcessor.processResponse(result, "Month", channelNode);
		
		for (int i=0; i<list.size();i++) {
			Map<String, String> map = list.get(i);
			
			//check for null values
			for (int j=0; j<channelNode.length;j++) {
				if (map.get(channelNode[j]).equals("null") ) map.put(channelNode[j], "");
			}

			String year = map.get(channelNode[0]);
			String period = map.get(channelNode[1]);
			String amount = map.get(channelNode[2]);
			String balance = map.get(channelNode[3]);

			try {
				final int y = Integer.parseInt(year);
				final int p = Integer.parseInt(period);
				final double a = Double.parseDouble(amount);
				final double b = Double.parseDouble(balance);
				
				monthlyTransactions.add(new Transaction("", y, "0", p, "", a, b, "", ""));
			}
			catch (Exception ee) {
				ee.printStackTrace();
				Log.e(TAG, ee.getMessage());
			}
		}
		return monthlyTransactions;
	}

	/**
	 * Unlike the other parsers, "null" becomes "0" here, so missing values count as zero instead
	 * of dropping the record. Each parsed Value record replaces forecast, so the last good one is
	 * returned. With no records, or none that parse, the result is null, and callers must handle
	 * that.
	 */
	public static ForecastHelper processMonthlyForecastedAmountData(String result) {
		ForecastHelper forecast = null;
		
		String[] channelNode = {"CurrentBal", "CurrentAmount", "CurrentMandatory", "CurrentVoluntary", "ForecastedAmount", "ForecastedMandatory", "ForecastedVoluntary"};
		List<Map<String, String>> list = ResponseProcessor.processResponse(result, "Value", channelNode);
		
		for (int i=0; i<list.size();i++) {
			Map<String, String> map = list.get(i);
			
			//check for null values
			for (int j=0; j<channelNode.length;j++) {
				if (map.get(channelNode[j]).equals("null") ) map.put(channelNode[j], "0");
			}

			String cb = map.get(channelNode[0]);
			String ca = map.get(channelNode[1]);
			String cm = map.get(channelNode[2]);
			String cv = map.get(channelNode[3]);
			String fa = map.get(channelNode[4]);
			String fm = map.get(channelNode[5]);
			String fv = map.get(channelNode[6]);
			
			try {
				final double currentBal = Double.parseDouble(cb);
				final double currentAmount = Double.parseDouble(ca);
				final double currentMandatory = Double.parseDouble(cm);
				final double currentVoluntary = Double.parseDouble(cv);
				final double forecastedAmount = Double.parseDouble(fa);
				final double forecastedMandatory = Double.parseDouble(fm);
				final double forecastedVoluntary = Double.parseDouble(fv);
				
				 forecast = new ForecastHelper(currentBal, currentAmount, currentMandatory, currentVoluntary, forecastedAmount, forecastedMandatory, forecastedVoluntary);
			}
			catch (Exception ee) {
				ee.printStackTrace();
				Log.e(TAG, ee.getMessage());
			}
		}
		return forecast;
	}


	/**
	 * Records named EmpTransaction, one child element per EmployerTransaction field. The numbers
	 * and the type (C or S) are required: a row that does not parse is dropped.
	 */
	public static ArrayList<EmployerTransaction> processEmployerTransactions(String result) {
		// A record whose number fields or type fail is dropped, but its text fields and date are
		// taken as sent.
		ArrayList<EmployerTransaction> transactions = new ArrayList<EmployerTransaction>();

		//define XML nodes below
		String[] channelNode = {"cYear", "cPeriod", "fYear", "fPeriod", "date", "code", "desc", "tRef", "sRef", "mRef", "tNum",
				"amt", "cAmt", "sAmt", "cBal", "sBal", "type"};
		List<Map<String, String>> list = ResponseProcessor.processResponse(result, "EmpTransaction", channelNode);

		for (int i=0; i<list.size();i++) {
			Map<String, String> map = list.get(i);

			//check for null values
			for (int j=0; j<channelNode.length;j++) {
				if (map.get(channelNode[j]).equals("null") ) map.put(channelNode[j], "");
			}

			String dt = map.get(channelNode[4]);
			// DateFormat.parse reads only the leading date, so the time after it does not cause a
			// failure. On a ParseException, which includes a blank date from "null", dt keeps the
			// received text.
			try {
				// yyyy-MM-dd'T'HH:mm:ss is shown as dd/MM/yyyy, as in processTransactionData
				dt = new SimpleDateFormat("dd/MM/yyyy").format(new SimpleDateFormat("yyyy-MM-dd").parse(dt));
			} catch (ParseException e) {
				// date kept as sent
			}

			try {
				int cYear = Integer.parseInt(map.get(channelNode[0]));
				int cPeriod = Integer.parseInt(map.get(channelNode[1]));
				int fYear = Integer.parseInt(map.get(channelNode[2]));
				int fPeriod = Integer.parseInt(map.get(channelNode[3]));
				double amt = Double.parseDouble(map.get(channelNode[11]));
				double cAmt = Double.parseDouble(map.get(channelNode[12]));
				double sAmt = Double.parseDouble(map.get(channelNode[13]));
				double cBal = Double.parseDouble(map.get(channelNode[14]));
				double sBal = Double.parseDouble(map.get(channelNode[15]));
				EmployerTransaction.EmpTransType type = EmployerTransaction.EmpTransType.fromString(map.get(channelNode[16]));
				// getTransactionsByType needs a type on every record
				if (type == null) continue;

				// code, desc, tRef, sRef, mRef and tNum pass through as text, "" where the server
				// sent "null".
				transactions.add(new EmployerTransaction(cYear, cPeriod, fYear, fPeriod, dt, map.get(channelNode[5]),
						map.get(channelNode[6]), map.get(channelNode[7]), map.get(channelNode[8]), map.get(channelNode[9]),
						map.get(channelNode[10]), amt, cAmt, sAmt, cBal, sBal, type));
			}
			catch (Exception ee) {
				ee.printStackTrace();
				Log.e(TAG, ee.getMessage());
			}
		}
		return transactions;
	}

	/**
	 * Expands the first History record into twelve ContributionReceived entries, newest first.
	 * Each entry is dated relative to the device clock at the time of the call, not to any date in
	 * the response. With no records, the list is empty.
	 */
	public static List<ContributionReceived> processEmploymentHistory(String result) {
		List<ContributionReceived> months = new ArrayList<ContributionReceived>();
		
		// one flag per month, Month1 being the month before the current one
		String[] channelNode = {"Month1", "Month2", "Month3", "Month4", "Month5", "Month6", "Month7", "Month8", "Month9", "Month10","Month11", "Month12"};
		List<Map<String, String>> list = ResponseProcessor.processResponse(result, "History", channelNode);
		
		// only the first record is used
		if (list.size() > 0) {
			Map<String, String> map = list.get(0);
			
			//check for null values
			for (int j=0; j<channelNode.length;j++) {
				if (map.get(channelNode[j]).equals("null") ) map.put(channelNode[j], "");
			}

			// The calendar starts at the current moment and steps back one month before each read,
			// so Month1 is last month and Month12 is twelve months back. Calendar.MONTH is
			// zero-based and is stored as is. In March of year Y, Month1 is (Y, 1), Month2 is (Y,
			// 0) and Month3 is (Y-1, 11).
			Calendar from = Calendar.getInstance();
			for (int j=0; j<channelNode.length;j++) {
				from.add(Calendar.MONTH, -1);
				int year = from.get(Calendar.YEAR);
				int month = from.get(Calendar.MONTH);
				
				String rec = map.get(channelNode[j]);
				// Only the exact text "1" counts as received; "0", "" from "null", or any other
				// value is false.
				months.add(new ContributionReceived(year, month, rec.equals("1") ));
			}
		}
		return months;
	}
	
	/**
	 * Returns the title-cased First and Last of the last Name record, joined by one space. The
	 * length checks let empty parts through, so no records gives " ", and "JOHN"/"DOE" gives "John
	 * Doe".
	 */
	public static String processMemberNameData(String result) {
		//define XML nodes below
		String[] channelNode = {"First", "Last"};
		List<Map<String, String>> list = ResponseProcessor.processResponse(result, "Name", channelNode);
		String first = "";
		String last = "";
		
		for (int i=0; i<list.size();i++) {
			Map<String, String> map = list.get(i);
			
			//check for null values
			for (int j=0; j<channelNode.length;j++) {
				if (map.get(channelNode[j]).equals("null") ) map.put(channelNode[j], "");
			}

			first = map.get(channelNode[0]);
			last = map.get(channelNode[1]);
		}

		//name formatting
		StringBuilder fnb = new StringBuilder(first);
		StringBuilder snb = new StringBuilder(last);
		fnb.replace(0, fnb.length(), fnb.toString().toLowerCase());
		snb.replace(0, snb.length(), snb.toString().toLowerCase());
		if (fnb.length() > 0) fnb.setCharAt(0, Character.toTitleCase(fnb.charAt(0)));
		if (snb.length() > 0) snb.setCharAt(0, Character.toTitleCase(snb.charAt(0)));
		
		return fnb.toString() + " " + snb.toString();
	}
	
	/**
	 * Title-cases each whitespace-separated word and joins the words with single spaces. "  mary
	 * ANN smith " becomes "Mary Ann Smith". null and "" are returned unchanged.
	 */
	private static String capitalizeAll(String input) {
		if (input == null || input.isEmpty()) return input;
		
		// Splitting the trimmed text on runs of whitespace keeps tabs and double spaces from
		// making empty words, so substring(0, 1) always has a character to take.
		String[] chunks = input.trim().split("\\s+");

		StringBuilder sb = new StringBuilder();

		// Capitalize the first letter of each word.
		for (String s : chunks) {
			sb.append(s.substring(0, 1).toUpperCase());
			sb.append(s.substring(1).toLowerCase());
			sb.append(" ");
		}

		return sb.toString().trim();
	}
	
	
	
	/**
	 * AsyncTask instances can run only once, so every call here and below builds a new task.
	 * createDeposit receives the ussd and amount as p[0] and p[1], and the listener sees the name
	 * "createDeposit".
	 */
	public void createDeposit(String ussd, String amount, final ProgressListener listener) {
		new AirtimeAsync(soap, CallType.ADD, listener).execute(ussd, amount);
	}
	
	public void getSummaries(final ProgressListener listener) {
		new AirtimeAsync(soap, CallType.GETALL, listener).execute();
	}
	
	/**
	 * type must be MEMBER or EMPLOYER to verify a login; with EMPLOYER, username must be numeric
	 * text. Any other type except REGISTER leaves the method name null and returns "".
	 */
	public void doLogin(String username, String password, CallType type, final ProgressListener listener) {
		new Login(soap, type, listener).execute(username, password);
	}
	
	/**
	 * MembersAsync reads its varargs positionally as p[0], p[1] and so on, so the execute argument
	 * order in each launcher below must match the order of the CallSoap method it maps to.
	 */
	public void getMemberBalance(String mno, final ProgressListener listener) {
		new MembersAsync(soap, CallType.BALANCE, listener).execute(mno);
	}
	
	/**
	 * from and to are sent as text, and the listener sees "getMonthlyAmounts" with a response that
	 * is not written to the debug log.
	 */
	public void getMemberMonthlyAmounts(String mno, String from, String to, final ProgressListener listener) {
		new MembersAsync(soap, CallType.MONTHLY, listener).execute(mno, from, to);
	}
	
	public void getMemberMonthlyForecastedAmounts(String mno, String extraMonthlyAmount, String extraMonthlyOptional, final ProgressListener listener) {
		new MembersAsync(soap, CallType.FORECAST, listener).execute(mno, extraMonthlyAmount, extraMonthlyOptional);
	}

	public void getEmploymentHistory(String mno, final ProgressListener listener) {
		new MembersAsync(soap, CallType.HISTORY, listener).execute(mno);
	}
	
	public void getMemberName(String mno, final ProgressListener listener) {
		new MembersAsync(soap, CallType.NAME, listener).execute(mno);
	}
	
	public void getTransactionRange(String m_no, String from, String to, final ProgressListener listener) {
		new MembersAsync(soap, CallType.TRN, listener).execute(m_no, from, to);
	}
	
	public void createMemberSMS(String m_no, final ProgressListener listener) {
		new MembersAsync(soap, CallType.SMS, listener).execute(m_no);
	}
	
	/**
	 * All four search strings are always passed; blank values go through as blanks to getByName.
	 */
	public void searchMembers(String mno, String first, String middle, String last, final ProgressListener listener) {
		new MembersAsync(soap, CallType.SEARCH, listener).execute(mno, first, middle, last);
	}
	
	public void searchWithdrawals(String mno, String refno, String wdno, final ProgressListener listener) {
		new MembersAsync(soap, CallType.WITHDRAWAL, listener).execute(mno, refno, wdno);
	}
	
	public void getWithdrawalImage(String mno, final ProgressListener listener) {
		new MembersAsync(soap, CallType.IMAGEGET, listener).execute(mno);
	}

	public void getWithdrawalComments(String refno, String wdno, final ProgressListener listener) {
		new MembersAsync(soap, CallType.GETCOMMENT, listener).execute(refno,wdno);
	}

	/**
	 * Five strings reach soap.addWithdrawalComment in the same order as these parameters; the
	 * listener sees "addMemberWithdrawalComment".
	 */
	public void addWithdrawalComment(String refno, String wdno, String comment, String usr, String wdstatus, final ProgressListener listener) {
		new MembersAsync(soap, CallType.ADDCOMMENT, listener).execute(refno,wdno,comment,usr,wdstatus);
	}
	
	public void sendWithdrawalImage(String mno, String attachment, final ProgressListener listener) {
		new MembersAsync(soap, CallType.IMAGESEND, listener).execute(mno, attachment);
	}
	
	/**
	 * docType sits between the member number and the attachment, matching soap.sendDocumentImage's
	 * p[0] to p[4].
	 */
	public void uploadDocumentImage(String mno, String docType, String attachment, String selectedUser, String wdstatus, final ProgressListener listener) {
		new MembersAsync(soap, CallType.DOCSEND, listener).execute(mno, docType, attachment, selectedUser, wdstatus);
	}
	
	public void updateWithdrawal(String refno, String wdno,String selectedUser,String wdstatus, final ProgressListener listener) {
		new MembersAsync(soap, CallType.WDUPDATE, listener).execute(refno, wdno,selectedUser,wdstatus);
	}
	
	
	/**
	 * PIN, MEMBER and EMPLOYER select changePIN, changePW and changeEmpPW in PinChange.
	 */
	public void changePin(String memID, String newPin, final ProgressListener listener) {
		new PinChange(soap, CallType.PIN, listener).execute(memID, newPin);
	}

	
	public void changePW(String memID, String newPassword, final ProgressListener listener) {
		new PinChange(soap, CallType.MEMBER, listener).execute(memID, newPassword);
	}

	
	/**
	 * Runs through the EMPLOYER case, so the new PIN goes to soap.changeEmpPW and the listener
	 * sees "changePWEmp".
	 */
	public void changeEmployerPin(String empID, String newPin, final ProgressListener listener) {
		new PinChange(soap, CallType.EMPLOYER, listener).execute(empID, newPin);
	}
	
	public void getRedundancies(int empID, final ProgressListener listener) {
		// The employer ID travels as text and Redundancy parses it back with Integer.parseInt
		// before calling soap.getRedundancies.
		new Redundancy(soap, CallType.GETALL, listener).execute(String.valueOf(empID));
	}
	
	public String addLayoff(int empID, String memberID, String fname, String mname, String sname, String fathername, 
			String bp, String dob, String sd, String ed, String bank, String ba, final ProgressListener listener) {
		// The twelve parameters are passed with dob at p[6] and bp at p[7], the reverse of their
		// order in this method's signature.
		Redundancy red = new Redundancy(soap, CallType.ADD, listener);
		// The arguments reach soap.addRedundancy in this order, with the employer ID converted to
		// text first.
		red.execute(String.valueOf(empID), memberID, fname, mname, sname, fathername, dob, bp, sd, ed, bank, ba);
		
		// Nothing waits here for the call, which would hold up the caller's thread: the result
		// reaches the listener through onPostExecute, and "" is returned.
		return "";
	}
	
	/**
	 * The four strings reach soap.registerEmployer unchanged; the listener sees
	 * "RegisterEmployer".
	 */
	public void registerEmployer(String empID, String contactName, String email, String pin, final ProgressListener listener) {
		new Login(soap, CallType.REGISTER, listener).execute(empID, contactName, email, pin);
	}
	
	/**
	 * Runs createDeposit or getSummaries. onPreExecute runs on the UI thread before
	 * doInBackground, so net is set before it is read. The listener gets null when there is no
	 * network, "false" when the call throws, and the SOAP response otherwise. Both notifications
	 * arrive on the UI thread.
	 */
	private static class AirtimeAsync extends AsyncTask<String, Integer, String> {
		private CallSoap soap;
		private CallType type;
		private ProgressListener listener;
		private String currentMethod;
		private boolean net;
		
		AirtimeAsync(CallSoap soap, CallType type, ProgressListener listener) {
			this.soap = soap;
			this.type = type;
			this.listener = listener;
			
			// Any type other than ADD or GETALL leaves currentMethod null, and doInBackground then
			// returns "".
			switch (type) {
			case ADD:
				currentMethod = "createDeposit";
				break;
			case GETALL:
				currentMethod = "AWS_GetAirtimeSummaries";
				break;
			default:
				break;
			}
		}
		
		@Override
		protected void onPreExecute() {
			net = soap.isNetworkAvailable();
			listener.notifyProgressStarted(currentMethod);
		}
		
		@Override
		protected void onPostExecute(String result) {
			listener.notifyProgressCompleted(currentMethod, result);
		}
		
		@Override
		protected String doInBackground(String... p) {
			if (net) {
				try {
					String result = "";

					switch (type) {
					case ADD:
						result = soap.createDeposit(p[0], p[1]);
						break;
					case GETALL:
						result = soap.getSummaries();
						break;
					default:
						break;
					}
					
					Log.d(TAG, "result:"+result);
					return result;
				} catch (Exception e) {
					Log.d(TAG, "ex="+e.getMessage());
					return Boolean.FALSE.toString();
				}
			}
			return null;
		}
	}
	
	/**
	 * Runs the member, withdrawal and history calls, following the same contract as AirtimeAsync:
	 * null with no network, "false" on any exception, otherwise the raw response. A type with no
	 * case here yields a null method name and "".
	 */
	private static class MembersAsync extends AsyncTask<String, Integer, String> {
		private CallSoap soap;
		private CallType type;
		private ProgressListener listener;
		private String currentMethod;
		private boolean net;
		
		MembersAsync(CallSoap soap, CallType type, ProgressListener listener) {
			this.soap = soap;
			this.type = type;
			this.listener = listener;
			
			switch (type) {
			case BALANCE:
				currentMethod = "getMemberAccountBalance";
				break;
			case NAME:
				currentMethod = "getMemberName";
				break;
			case SMS:
				currentMethod = "createMemberSMS";
				break;
			case SEARCH:
				currentMethod = "getMembersByName";
				break;
			case WITHDRAWAL:
				currentMethod = "getMemberWithdrawals";
				break;
			case IMAGEGET:
				currentMethod = "DownloadWithdrawalImage";
				break;
			case IMAGESEND:
				currentMethod = "UploadWithdrawalImage";
				break;
			case WDUPDATE:
				currentMethod = "updateMemberWithdrawal";
				break;
			case DOCSEND:
				currentMethod = "UploadDocumentImage";
				break;
			case GETCOMMENT:
				currentMethod = "getMemberWithdrawalComments";
				break;
			case ADDCOMMENT:
				currentMethod = "addMemberWithdrawalComment";
				break;
			case TRN:
				currentMethod = "getTransactionHistoryRange";
				break;
			case MONTHLY:
				currentMethod = "getMonthlyAmounts";
				break;
			case FORECAST:
				currentMethod = "getMonthlyForecastedAmounts";
				break;
			case HISTORY:
				currentMethod = "sflEmploymentHistory";
				break;
			default:
				break;
			}
		}
		
		@Override
		protected void onPreExecute() {
			net = soap.isNetworkAvailable();
			listener.notifyProgressStarted(currentMethod);
		}
		
		@Override
		protected void onPostExecute(String result) {
			listener.notifyProgressCompleted(currentMethod, result);
		}
		
		@Override
		protected String doInBackground(String... p) {
			if (net) {
				try {
					String result = "";
					// TRN, MONTHLY, FORECAST and HISTORY set this to false, so their responses are
					// not written to the debug log; every other call logs its full result.
					boolean log = true;
					
					switch (type) {
					case BALANCE:
						result = soap.checkBal(p[0]);
						break;
					case NAME:
						result = soap.getName(p[0]);
						break;
					case SMS:
						result = soap.createSMS(p[0]);
						break;
					case SEARCH:
						result = soap.getByName(p[0], p[1], p[2], p[3]);
						break;
					case WITHDRAWAL:
						result = soap.searchWithdrawals(p[0], p[1], p[2]);
						break;
					case IMAGEGET:
						result = soap.getWithdrawalImage(p[0]);
						break;
					case IMAGESEND:
						result = soap.sendWithdrawalImage(p[0], p[1]);
						break;
					case WDUPDATE:
						result = soap.updateWithdrawal(p[0], p[1], p[2], p[3]);
						break;
					case DOCSEND: 
						result = soap.sendDocumentImage(p[0], p[1], p[2], p[3], p[4]);
						break;
					case GETCOMMENT: 
						result = soap.getWithdrawalComments(p[0], p[1]);
						break;
					case ADDCOMMENT: 
						result = soap.addWithdrawalComment(p[0], p[1], p[2], p[3], p[4]);
						break;
					case TRN: 
						result = soap.getTransactionHistoryRange(p[0], p[1], p[2]);
						log = false;
						break;
					case MONTHLY:
						result = soap.getMonthyAmounts(p[0], p[1], p[2]);
						log = false;
						break;
					case FORECAST:
						result = soap.getMonthyForecastAmounts(p[0], p[1], p[2]);
						log = false;
						break;
					case HISTORY:
						result = soap.getEmploymentHistory(p[0]);
						log = false;
						break;
					default:
						break;
					}
					
					if (log) Log.d(TAG, "result:"+result);
					return result;
				} catch (Exception e) {
					Log.d(TAG, "ex="+e.getMessage());
					return Boolean.FALSE.toString();
				}
			}
			return null;
		}
	}
	
	/**
	 * Runs the redundancy calls. Only IOException and XmlPullParserException are caught, and their
	 * toString text becomes the result, so the listener receives exception text rather than
	 * "false". Without network the result is null.
	 */
	private static class Redundancy extends AsyncTask<String, Integer, String> {
		private CallSoap soap;
		private CallType type;
		private ProgressListener listener;
		private String currentMethod;
		private boolean net;
		
		Redundancy(CallSoap soap, CallType type, ProgressListener listener) {
			this.soap = soap;
			this.type = type;
			this.listener = listener;
			
			switch (type) {
			case ADD:
				currentMethod = "addRedundancyNotification";
				break;
			case GETALL:
				currentMethod = "getRedundancies";
				break;
			default:
				break;
			}
		}
		
		@Override
		protected void onPreExecute() {
			net = soap.isNetworkAvailable();
			listener.notifyProgressStarted(currentMethod);
		}
		
		@Override
		protected void onPostExecute(String result) {
			listener.notifyProgressCompleted(currentMethod, result);
		}
		
		@Override
		protected String doInBackground(String... p) {
			if (net) {
				String result = "";
				try {
					switch (type) {
					case ADD:
						result = soap.addRedundancy(p[0], p[1], p[2], p[3], p[4], p[5], p[6], p[7], p[8], p[9], p[10], p[11]);
						break;
					case GETALL:
						// p[0] holds the employer ID that getRedundancies converted to text, so it
						// parses back to the same int.
						result = soap.getRedundancies(Integer.parseInt(p[0]));
						break;
					default:
						break;
					}
				} catch (IOException e) {
					e.printStackTrace();
					result = e.toString();
				} catch (XmlPullParserException e) {
					e.printStackTrace();
					result = e.toString();
				}

				return result;
			}
			return null;
		}
	}
	
	/**
	 * Runs the password and PIN changes, with the same error handling as Redundancy: IOException
	 * or XmlPullParserException text is returned as the result, and null is returned when there is
	 * no network.
	 */
	private static class PinChange extends AsyncTask<String, Integer, String> {
		private CallSoap soap;
		private CallType type;
		private ProgressListener listener;
		private String currentMethod;
		private boolean net;
		
		PinChange(CallSoap soap, CallType type, ProgressListener listener) {
			this.soap = soap;
			this.type = type;
			this.listener = listener;
			
			switch (type) {
			case MEMBER:
				currentMethod = "changePW";
				break;
			case EMPLOYER:
				currentMethod = "changePWEmp";
				break;
			case PIN:
				currentMethod = "changePin";
				break;
			default:
				break;
			}
		}
		
		@Override
		protected void onPreExecute() {
			net = soap.isNetworkAvailable();
			listener.notifyProgressStarted(currentMethod);
		}
		
		@Override
		protected void onPostExecute(String result) {
			listener.notifyProgressCompleted(currentMethod, result);
		}
		
		@Override
		protected String doInBackground(String... p) {
			if (net) {
				String result = "";
				try {
					switch (type) {
					case MEMBER:
						result = soap.changePW(p[0], p[1]);
						break;
					case EMPLOYER:
						result = soap.changeEmpPW(p[0], p[1]);
						break;
					case PIN:
						result = soap.changePIN(p[0], p[1]);
						break;
					default:
						break;
					}
				} catch (IOException e) {
					e.printStackTrace();
					result = e.toString();
				} catch (XmlPullParserException e) {
					e.printStackTrace();
					result = e.toString();
				}

				return result;
			}
			return null;
		}
	}

	/**
	 * Runs login checks and employer registration. IOException and XmlPullParserException both
	 * become "false", null means no network, and any other type leaves the method name null and
	 * the result "".
	 */
	private static class Login extends AsyncTask<String, Integer, String> {
		private CallSoap soap;
		private CallType type;
		private ProgressListener listener;
		private String currentMethod;
		private boolean net;
		
		Login(CallSoap soap, CallType type, ProgressListener listener) {
			this.soap = soap;
			this.type = type;
			this.listener = listener;
			
			switch (type) {
			case REGISTER:
				currentMethod = "RegisterEmployer";
				break;
			case MEMBER:
				currentMethod = "VerifyPFMember";
				break;
			case EMPLOYER:
				currentMethod = "VerifyEmployer";
				break;
			default:
				break;
			}
		}
		
		@Override
		protected void onPreExecute() {
			net = soap.isNetworkAvailable();
			listener.notifyProgressStarted(currentMethod);
		}
		
		@Override
		protected void onPostExecute(String result) {
			listener.notifyProgressCompleted(currentMethod, result);
		}
		
		@Override
		protected String doInBackground(String... p) {
			if (net) {
				try {
					String result = "";

					switch (type) {
					case REGISTER:
						result = soap.registerEmployer(p[0], p[1], p[2], p[3]);
						break;
					case MEMBER:
						String username = p[0];
						String password = p[1];
						result = soap.verify(username, password);
						break;
					case EMPLOYER:
							// The employer ID must be numeric text, because it is sent as an int;
							// the PIN goes as typed.
							int emp = Integer.parseInt(p[0]);
							result = soap.verifyEmployer(emp, p[1]);
						break;
					default:
						break;
					}
					
					Log.d(TAG, "result:"+result);
					return result;
				} catch (IOException e) {
					Log.d(TAG, "ex="+e.getMessage());
					return Boolean.FALSE.toString();
				} catch (XmlPullParserException e) {
					Log.d(TAG, "ex="+e.getMessage());
					return Boolean.FALSE.toString();
				}
			}
			return null;
		}
	}
	


	/**
	 * One enum serves all the tasks, and each task acts only on its own subset. GETALL and ADD
	 * select different calls in AirtimeAsync and Redundancy. MEMBER and EMPLOYER mean password
	 * changes in PinChange but verification in Login.
	 */
	public enum CallType {	
		REGISTER, 
		PIN, 
		MEMBER, 
		EMPLOYER, 
		GETALL, 
		ADD, 
		SEARCH, 
		IMAGEGET, 
		IMAGESEND, 
		WDUPDATE, 
		DOCSEND, 
		GETCOMMENT, 
		ADDCOMMENT, 
		BALANCE,
		NAME, 
		SMS,
		WITHDRAWAL,
		MONTHLY,
		FORECAST,
		HISTORY,
		TRN
		}

}
