/*
 * Stand-in for the app's HTTP server, which is not to be had: a small working replacement for tests and local
 * runs, not the real server. It answers the index.php?m=&c=&a= API of service.example:9527 and the system/api
 * rows of the port-88 hosts (stubs/hosts maps every host name to 127.0.0.1) from stubs/server/data.json (read
 * relative to the working directory) plus what the app writes during the run (kept until reset()).
 * The static method viewResume below plays the employer side, which the app has no screen for.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public class StubServer implements HttpHandler {

	/** A record of the data file: every value is a string. */
	public static class R extends LinkedHashMap<String, String> {
		String g(String k) {
			String v = get(k);
			return v == null ? "" : v;
		}

		R with(String k, String v) {
			put(k, v == null ? "" : v);
			return this;
		}
	}

	static class Resume {
		String rid, userid, ctime, uptime, self_comment = "", video_url = "";
		R profile = new R(), intension = new R();
		List<R> education = new ArrayList<R>(), workexperience = new ArrayList<R>();
	}

	static class Data {
		Map<String, List<String[]>> dic;
		List<R> companies = new ArrayList<R>(), positions = new ArrayList<R>(), ads = new ArrayList<R>(),
				fairs = new ArrayList<R>(), news = new ArrayList<R>(), services = new ArrayList<R>(),
				px = new ArrayList<R>(), apps = new ArrayList<R>(), users = new ArrayList<R>(),
				apply = new ArrayList<R>(), collect = new ArrayList<R>(), looked = new ArrayList<R>(),
				letters = new ArrayList<R>(), feedback = new ArrayList<R>();
		List<Resume> resumes = new ArrayList<Resume>();
		Map<String, R> uploads = new HashMap<String, R>();
		R version = new R();
	}

	/** Resume sections: key[/request key][:dictionary or code table]; a "…show" name goes with each dictionary. */
	static final String PROFILE = "nanme sex birthday jobtime:job livecity:country married:married idtype:certificate"
			+ " idnumber mobile hometel worktel location:country";
	static final String INTENSION = "property:prop place position:JobFunction industry/indid:Industry salary:MonthPay status";
	static final String EDU = "eduid school starttime endtime profession/professional:Education degree:EduLevel isoverseas:yes";
	static final String WORK = "workid company starttime endtime industry:Industry property:kind sclae:CompanyScale"
			+ " department position:JobFunction salary:MonthPay description";
	/** The code tables the app has built in (PersonInfoActivity, SingleChoiceFragment, IntentionActivity, EduBaActivity). */
	static final String CODES = "job 2=无 8=应届生 3=一年以上 4=两年以上 5=三年以上 6=五年以上 7=十年以上;"
			+ "married 0=未婚 1=已婚 2=保密;prop 3=全职 2=兼职 4=实习;yes 1=是 0=否";
	static final Map<String, String> CODE = new HashMap<String, String>();
	static {
		for (String t : CODES.split(";")) {
			String[] w = t.split(" ");
			for (int i = 1; i < w.length; i++)
				CODE.put(w[0] + ":" + w[i].replaceAll("=.*", ""), w[i].replaceAll(".*=", ""));
		}
	}
	static final Gson G = new GsonBuilder().disableHtmlEscaping().create();

	static List<HttpServer> servers;
	static Data d;
	static int seq;
	static volatile long lastAnswer;
	static Map<String, String> params;

	public static void main(String[] args) {
		start();
	}

	/** Listens on 127.0.0.1:9527 and :88 (once; later calls do nothing). */
	public static synchronized void start() {
		if (servers != null)
			return;
		reset();
		servers = new ArrayList<HttpServer>();
		for (int port : new int[] { 9527, 88 }) {
			try {
				HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
				s.createContext("/", new StubServer());
				s.start();
				servers.add(s);
			} catch (Exception e) {
				throw new RuntimeException("port " + port, e);
			}
		}
	}

	/** Reloads stubs/server/data.json and forgets every write. */
	public static synchronized void reset() {
		try (Reader r = new InputStreamReader(new FileInputStream("stubs/server/data.json"), StandardCharsets.UTF_8)) {
			d = G.fromJson(r, Data.class);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		for (List<R> l : Arrays.asList(d.positions, d.news, d.services))
			l.sort((a, b) -> b.g("t").compareTo(a.g("t")));
		seq = 9000;
	}

	/** An employer looks at the user's resume: a new unread "who viewed my resume" record; returns its lid. */
	public static synchronized String viewResume(String userId, String companyId) {
		String id = next();
		d.looked.add(new R().with("lid", id).with("userid", userId).with("cid", companyId).with("t", now()).with("islook", "False"));
		return id;
	}

	/** The last feedback stored: member, userid (of that member, or ""), title, content, contact, time; or null. */
	public static synchronized Map<String, String> lastFeedback() {
		return d.feedback.isEmpty() ? null : d.feedback.get(d.feedback.size() - 1);
	}

	/** The video last uploaded for a user id: name, size (bytes; "0" when only a path was sent); or null. */
	public static synchronized Map<String, String> upload(String userId) {
		return d.uploads.get(userId);
	}

	/** Sets the latest app version that check_version offers (until the next reset). */
	public static synchronized void setLatestVersion(String version) {
		d.version.put("version", version);
	}

	/** When the server last answered (System.currentTimeMillis()). */
	public static long lastAnswer() {
		return lastAnswer;
	}

	@Override
	public void handle(HttpExchange x) {
		int code = 200;
		String type = "application/json; charset=utf-8";
		byte[] out;
		synchronized (StubServer.class) {
			try {
				byte[] body = read(x.getRequestBody());
				String path = x.getRequestURI().getPath(), ct = x.getRequestHeaders().getFirst("Content-Type");
				if (path.startsWith("/img/")) {
					out = png(path);
					type = "image/png";
				} else {
					params = new HashMap<String, String>();
					form(x.getRequestURI().getRawQuery());
					if (ct != null && ct.startsWith("multipart/form-data"))
						multipart(body, ct.replaceAll(".*boundary=\"?([^\";]*).*", "$1"));
					else
						form(new String(body, StandardCharsets.UTF_8));
					Object r = route(p("m").toLowerCase() + "/" + p("c") + "/" + p("a"));
					if (r == null) {
						code = 404;
						r = "<html><body>404</body></html>";
					}
					if (r instanceof String)
						type = "text/html; charset=utf-8";
					out = (r instanceof String ? (String) r : G.toJson(r)).getBytes(StandardCharsets.UTF_8);
				}
			} catch (Exception e) {
				e.printStackTrace();
				code = 500;
				out = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
			}
		}
		try {
			x.getResponseHeaders().set("Content-Type", type);
			x.sendResponseHeaders(code, out.length);
			x.getResponseBody().write(out);
		} catch (Exception e) {
			e.printStackTrace();
		}
		x.close();
		lastAnswer = System.currentTimeMillis();
	}

	static Object route(String k) throws Exception {
		switch (k) {
		case "talent/api/dic": {
			List<String[]> rows = d.dic.get(p("cartid"));
			if (rows == null)
				return fail();
			List<R> l = new ArrayList<R>();
			for (String[] w : rows)
				l.add(new R().with("Di_id", w[0]).with("Di_Pid", w[1]).with("Di_Name", w[2]).with("Di_value", w[3]));
			return ok(map("total", "" + l.size(), "limit", "" + l.size(), "list", l));
		}
		case "job/api/userinfo": {
			String u = p("AppID");
			if (u.isEmpty())
				return fail();
			R user = find(d.users, "id", u);
			if (user == null)
				d.users.add(user = new R().with("id", u));
			user.with("username", p("username")).with("pkey", p("pkey"));
			Resume r = resumeOf(u);
			return ok(new R().with("rid", (r == null ? newResume(u) : r).rid));
		}
		case "resume/api/finish_resume": {
			Resume r = own();
			return r == null ? fail() : ok(full(r));
		}
		case "resume/api/saveProfile": {
			if (p("userid").isEmpty())
				return fail();
			Resume r = p("rid").isEmpty() ? resumeOf(p("userid")) : own();
			if (r == null && !p("rid").isEmpty())
				return fail();
			if (r == null)
				r = newResume(p("userid"));
			save(r, r.profile, PROFILE);
			return ok(new R().with("rid", r.rid));
		}
		case "resume/api/saveIntension": {
			Resume r = own();
			if (r == null)
				return fail();
			save(r, r.intension, INTENSION);
			return ok(null);
		}
		case "resume/api/saveEducation":
		case "resume/api/saveWork": {
			Resume r = own();
			boolean edu = k.endsWith("Education");
			String key = edu ? "eduid" : "workid", id = p(key).isEmpty() ? next() : p(key);
			if (r == null)
				return fail();
			List<R> l = edu ? r.education : r.workexperience;
			R item = find(l, key, id);
			if (item == null && !p(key).isEmpty())
				return fail();
			if (item == null)
				l.add(item = new R());
			save(r, item, edu ? EDU : WORK);
			item.put(key, id);
			return map("result", "1", key, id);
		}
		case "resume/api/saveSelfCom": {
			Resume r = own();
			if (r == null)
				return fail();
			r.self_comment = p("content");
			r.uptime = now();
			return map("result", "1");
		}
		case "talent/api/deleteData":
		case "job/api/CommonDel": {
			final String cart = p("cart"), id = p("aid");
			boolean done = false;
			if (cart.equals("applyposition"))
				done = d.apply.removeIf(a -> a.g("aid").equals(id));
			else if (cart.equals("lookresume"))
				done = d.looked.removeIf(a -> a.g("lid").equals(id));
			else if (cart.equals("edu") || cart.equals("work"))
				for (Resume r : d.resumes)
					if ((cart.equals("edu") ? r.education : r.workexperience).removeIf(a -> a.g(cart + "id").equals(id))) {
						r.uptime = now();
						done = true;
					}
			return done ? ok(null) : fail();
		}
		case "resume/api/UploadVideo": {
			String u = p("userid"), f = p("file");
			if (u.isEmpty() || f.isEmpty())
				return fail();
			String name = f.replaceAll(".*[/\\\\]", "");
			d.uploads.put(u, new R().with("name", name).with("size", params.containsKey("file.size") ? p("file.size") : "0"));
			Resume r = resumeOf(u);
			if (r != null) {
				r.video_url = name;
				r.uptime = now();
			}
			return ok(null);
		}
		case "job/api/headhunters":
		case "job/api/search":
		case "job/api/otherPosition":
		case "talent/api/enterprisePosition": {
			List<R> l = new ArrayList<R>();
			boolean byType = k.endsWith("headhunters") || k.endsWith("search");
			for (R x : d.positions) {
				R c = company(x.g("cid"));
				if (byType && !x.g("type").equals(p("type"))
						|| !(x.g("name").contains(p("key")) || c.g("name").contains(p("key")))
						|| !p("industry").isEmpty() && !last(c.g("ind")).equals(last(p("industry")))
						|| k.endsWith("otherPosition") && (!x.g("cid").equals(p("cid")) || x.g("id").equals(p("pid")))
						|| k.endsWith("enterprisePosition") && !x.g("cid").equals(p("eid")))
					continue;
				l.add(new R().with("positionid", x.g("id")).with("positionname", x.g("name")).with("companyname", c.g("name"))
						.with("sendtime", x.g("t")).with("address", c.g("addr")).with("place", x.g("city")));
			}
			return ok(page(l));
		}
		case "job/api/huntPositionInfo": {
			R x = find(d.positions, "id", p("pid"));
			if (x == null)
				return fail();
			R c = company(x.g("cid"));
			R pos = new R().with("positionname", x.g("name")).with("sendtime", x.g("t")).with("city", x.g("city"))
					.with("experience", show("job", x.g("exp"))).with("person", x.g("num"));
			shown(shown(shown(pos, "property", "prop", x.g("prop")), "degree", "EduLevel", x.g("deg")), "salary", "MonthPay", x.g("pay"));
			R com = new R().with("copid", c.g("id")).with("companynname", c.g("name")).with("address", c.g("addr"))
					.with("description", c.g("text")).with("longitude", c.g("lng")).with("latitude", c.g("lat"));
			shown(shown(shown(com, "property", "kind", c.g("kind")), "scale", "CompanyScale", c.g("scale")), "industry", "Industry", c.g("ind"));
			return ok(map("position", pos.with("description", x.g("text")), "company", com));
		}
		case "job/api/apply_position":
		case "job/api/collect_position": {
			boolean apply = k.endsWith("apply_position");
			if (p("userid").isEmpty() || apply && own() == null)
				return fail();
			List<R> t = apply ? d.apply : d.collect;
			int n = 0;
			for (String id : p("pid").split(",")) {
				if (find(d.positions, "id", id) == null || find(t, "userid", p("userid"), "pid", id) != null)
					continue;
				t.add(new R().with("aid", next()).with("userid", p("userid")).with("rid", p("rid")).with("pid", id)
						.with("type", p("type")).with("t", now()));
				n++;
			}
			return n > 0 ? ok(null) : fail();
		}
		case "resume/api/application":
		case "resume/api/collect_list": {
			List<R> l = new ArrayList<R>(), t = k.endsWith("application") ? d.apply : d.collect;
			for (int i = t.size() - 1; i >= 0; i--) {
				R a = t.get(i), x = find(d.positions, "id", a.g("pid"));
				if (!a.g("userid").equals(p("userid")) || x == null)
					continue;
				int n = (int) num(x.g("applied"), 0);
				for (R b : d.apply)
					n += b.g("pid").equals(x.g("id")) ? 1 : 0;
				l.add(new R().with("aid", a.g("aid")).with("positionid", x.g("id")).with("positionname", x.g("name"))
						.with("companyname", company(x.g("cid")).g("name")).with("applytime", a.g("t")).with("person", "" + n));
			}
			return ok(page(l));
		}
		case "job/api/delecollection":
			return d.collect.removeIf(a -> a.g("userid").equals(p("uid")) && a.g("pid").equals(p("postid"))) ? ok(null) : fail();
		case "resume/api/resume_looked": {
			List<R> l = new ArrayList<R>();
			for (int i = d.looked.size() - 1; i >= 0; i--) {
				R a = d.looked.get(i), c = company(a.g("cid"));
				if (a.g("userid").equals(p("userid")))
					l.add(new R().with("lid", a.g("lid")).with("companyid", a.g("cid")).with("companyname", c.g("name"))
							.with("scale", show("CompanyScale", c.g("scale"))).with("property", show("kind", c.g("kind")))
							.with("viewtime", a.g("t")).with("islook", a.g("islook")));
			}
			return ok(page(l));
		}
		case "resume/api/resumeLookedUpdate": {
			R a = find(d.looked, "lid", p("lid"));
			if (a == null)
				return fail();
			a.put("islook", "True");
			return ok(reply(a.g("userid")));
		}
		case "resume/api/resume_reply":
			return ok(reply(p("userid")));
		case "resume/api/hr_msglist": {
			List<R> l = new ArrayList<R>();
			for (int i = d.letters.size() - 1; i >= 0; i--) {
				R a = d.letters.get(i);
				if (a.g("userid").equals(p("userid")))
					l.add(new R().with("msgid", a.g("msgid")).with("title", a.g("title")).with("source", a.g("source"))
							.with("sendtime", a.g("t")).with("url", a.g("text")));
			}
			return ok(page(l));
		}
		case "resume/api/hr_msgUpdate": {
			R a = find(d.letters, "msgid", p("msgid"), "userid", p("userid"));
			if (a == null)
				return fail();
			a.put("read", "1");
			return ok(reply(p("userid")));
		}
		case "talent/api/lasttalenttime": {
			String t = now();
			for (R f : d.fairs)
				t = num(f.g("t"), 0) > num(t, 0) ? f.g("t") : t;
			return ok(new R().with("lasttime", t));
		}
		case "talent/api/talentList": {
			List<R> l = new ArrayList<R>();
			Calendar c = Calendar.getInstance();
			for (R f : d.fairs) {
				c.setTimeInMillis(num(f.g("t"), 0) * 1000);
				if (c.get(Calendar.YEAR) == num(p("year"), -1) && c.get(Calendar.MONTH) + 1 == num(p("month"), -1))
					l.add(new R().with("rid", f.g("id")).with("title", f.g("title")).with("zptime", f.g("t")));
			}
			return ok(page(l));
		}
		case "talent/api/announcement":
		case "talentservice/api/SelectServiceList": {
			boolean news = k.endsWith("announcement");
			List<R> l = new ArrayList<R>();
			for (R a : news ? d.news : d.services)
				if (news ? a.g("cat").equals(p("catid")) : a.g("type").equals(p("type")))
					l.add(new R().with(news ? "id" : "s_id", a.g("id")).with("title", a.g("title")).with("createtime", a.g("t"))
							.with("sendtime", a.g("t")));
			return ok(page(l));
		}
		case "talentservice/api/SelectPxImage": {
			List<R> l = new ArrayList<R>();
			for (R a : d.px)
				l.add(new R().with("image_url", a.g("pic")).with("name", a.g("name")));
			return ok(page(l));
		}
		case "talentservice/api/SelectHotenterpriseList":
		case "talent/api/enterpriseSearch": {
			boolean hot = k.endsWith("List");
			List<R> l = new ArrayList<R>();
			for (R c : d.companies)
				if (hot && !c.g("logo").isEmpty())
					l.add(new R().with("image_url", c.g("logo")).with("companyid", c.g("id")).with("pid", c.g("id")).with("name", c.g("name")));
				else if (!hot && c.g("name").contains(p("corpname")))
					l.add(new R().with("companyid", c.g("id")).with("companyname", c.g("name")).with("scale", c.g("scale"))
							.with("scaleshow", show("CompanyScale", c.g("scale"))).with("property", c.g("kind"))
							.with("propertyshow", show("kind", c.g("kind"))).with("companyurl", c.g("url"))
							.with("ishavejob", find(d.positions, "cid", c.g("id")) == null ? "0" : "1"));
			return ok(page(l));
		}
		case "talentservice/api/SelectTalentAd": {
			List<R> l = new ArrayList<R>();
			for (R a : d.ads)
				l.add(new R().with("id", a.g("id")).with("name", a.g("title")).with("picurl", a.g("pic")).with("endtime", a.g("end"))
						.with("contentid", a.g("cid")));
			return ok(page(l));
		}
		case "talent/api/announcementdetail":
			return html(find(d.news, "id", p("newsid")), "");
		case "talent/api/talentListdetail":
			return html(find(d.fairs, "id", p("lid")), "");
		case "talentservice/api/SelectServiceContent":
			return html(find(d.services, "id", p("lid")), "");
		case "talentservice/api/SelectTalentAdContent": {
			R a = find(d.ads, "id", p("aid"));
			return html(a, a == null ? "" : "有效期至 " + date(a.g("end")));
		}
		case "talentservice/api/SelectHotenterpriseContent": {
			R c = find(d.companies, "id", p("lid"));
			return c == null ? null : html(new R().with("title", c.g("name")).with("text", c.g("text")), show("kind", c.g("kind"))
					+ " " + show("CompanyScale", c.g("scale")) + " " + show("Industry", c.g("ind")) + " " + c.g("addr"));
		}
		case "system/api/check_version": {
			Map<String, String> s = sec();
			String have = !p("version").isEmpty() || s == null ? p("version") : s.get("_appversion");
			return have != null && !have.isEmpty() && cmp(have, d.version.g("version")) >= 0 ? fail() : ok(d.version);
		}
		case "system/api/recommand_app":
			return sec() == null ? fail() : ok(page(d.apps));
		case "system/api/feedback": {
			Map<String, String> s = sec();
			if (s == null || p("content").isEmpty())
				return fail();
			R u = find(d.users, "member", s.get("_memberid"));
			d.feedback.add(new R().with("member", s.get("_memberid")).with("userid", u == null ? "" : u.g("id")).with("title", p("title"))
					.with("content", p("content")).with("contact", p("contact")).with("time", now()));
			return ok(null);
		}
		}
		return null;
	}

	// ---- resumes

	static Resume resumeOf(String userid) {
		for (Resume r : d.resumes)
			if (r.userid.equals(userid))
				return r;
		return null;
	}

	/** The resume named by rid, if it belongs to userid. */
	static Resume own() {
		Resume r = resumeOf(p("userid"));
		return r != null && r.rid.equals(p("rid")) ? r : null;
	}

	static Resume newResume(String userid) {
		Resume r = new Resume();
		r.rid = next();
		r.userid = userid;
		r.ctime = r.uptime = now();
		d.resumes.add(r);
		return r;
	}

	static void save(Resume r, R to, String spec) {
		for (String f : spec.split(" ")) {
			String key = f.replaceAll("[/:].*", ""), req = f.contains("/") ? f.replaceAll(".*/|:.*", "") : key;
			to.put(key, p(req));
		}
		r.uptime = now();
	}

	/** A section as the app reads it: every key of the spec plus the "…show" names. */
	static R fields(R from, String spec) {
		R o = new R();
		for (String f : spec.split(" ")) {
			String key = f.replaceAll("[/:].*", "");
			o.with(key, from.g(key));
			if (f.contains(":"))
				o.with(key + "show", show(f.replaceAll(".*:", ""), from.g(key)));
		}
		return o;
	}

	static Map<String, Object> full(Resume r) {
		R pf = fields(r.profile, PROFILE), in = fields(r.intension, INTENSION);
		List<R> ed = new ArrayList<R>(), wk = new ArrayList<R>();
		for (R e : r.education)
			ed.add(fields(e, EDU));
		for (R w : r.workexperience)
			wk.add(fields(w, WORK));
		int degree = 0;
		for (boolean b : new boolean[] { !pf.g("nanme").isEmpty(), !in.g("property").isEmpty(), !ed.isEmpty(), !wk.isEmpty(),
				!r.self_comment.isEmpty() })
			degree += b ? 20 : 0;
		return map("name", pf.g("nanme"), "ctime", r.ctime, "uptime", r.uptime, "degree", "" + degree, "list", map("profile", pf,
				"intension", in, "education", ed, "workexperience", wk, "self_comment", r.self_comment, "video_url", r.video_url));
	}

	/** Unread counts: HR letters and "who viewed my resume" records. */
	static R reply(String userid) {
		int hr = 0, looked = 0;
		for (R a : d.letters)
			hr += a.g("userid").equals(userid) && !a.g("read").equals("1") ? 1 : 0;
		for (R a : d.looked)
			looked += a.g("userid").equals(userid) && !a.g("islook").equals("True") ? 1 : 0;
		return new R().with("total", "" + (hr + looked)).with("hr_num", "" + hr).with("looked_num", "" + looked);
	}

	// ---- dictionaries

	/**
	 * The display name of a stored id: a code of the app's own tables, or a comma-joined path of Di_values walked from
	 * the roots ("0"); places join the names along the path, other dictionaries give the leaf's name.
	 */
	static String show(String type, String path) {
		List<String[]> rows = d.dic.get(type);
		if (rows == null)
			return CODE.containsKey(type + ":" + path) ? CODE.get(type + ":" + path) : "";
		String pid = "0", out = "";
		for (String v : path.split(",")) {
			String[] hit = null;
			for (String[] w : rows)
				if (w[1].equals(pid) && w[3].equals(v))
					hit = w;
			if (hit == null)
				break;
			pid = hit[0];
			out = type.equals("country") ? out + hit[2] : hit[2];
		}
		return out;
	}

	/** Puts the stored code under key and its display name under key+"show". */
	static R shown(R o, String key, String type, String v) {
		return o.with(key, v).with(key + "show", show(type, v));
	}

	// ---- helpers

	static String p(String k) {
		String v = params.get(k);
		return v == null ? "" : v;
	}

	static String next() {
		return "" + ++seq;
	}

	static String now() {
		return "" + System.currentTimeMillis() / 1000;
	}

	static long num(String s, long dflt) {
		try {
			return Long.parseLong(s.trim());
		} catch (Exception e) {
			return dflt;
		}
	}

	static String last(String path) {
		return path.replaceAll(".*,", "");
	}

	static int cmp(String a, String b) {
		String[] x = a.split("\\."), y = b.split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			long u = i < x.length ? num(x[i], 0) : 0, v = i < y.length ? num(y[i], 0) : 0;
			if (u != v)
				return u < v ? -1 : 1;
		}
		return 0;
	}

	static String date(String t) {
		return new SimpleDateFormat("yyyy-MM-dd").format(new Date(num(t, 0) * 1000));
	}

	/** The first record whose keys have the given values (key, value, key, value…). */
	static R find(List<R> l, String... kv) {
		next: for (R r : l) {
			for (int i = 0; i < kv.length; i += 2)
				if (!r.g(kv[i]).equals(kv[i + 1]))
					continue next;
			return r;
		}
		return null;
	}

	static R company(String id) {
		R c = find(d.companies, "id", id);
		return c == null ? new R() : c;
	}

	static Map<String, Object> map(Object... kv) {
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		for (int i = 0; i < kv.length; i += 2)
			m.put((String) kv[i], kv[i + 1]);
		return m;
	}

	static Map<String, Object> ok(Object data) {
		return map("result", "1", "data", data);
	}

	static Map<String, Object> fail() {
		return map("result", "0");
	}

	/** Items [start-1, start-1+limit) (start is 1-based; no limit = all) with the true total. */
	static Map<String, Object> page(List<R> all) {
		int n = all.size(), from = (int) Math.min(n, Math.max(1, num(p("start"), 1)) - 1);
		long limit = num(p("limit"), n);
		return map("total", "" + n, "limit", "" + limit, "list", new ArrayList<R>(all.subList(from, (int) Math.min(n, from + limit))));
	}

	static String html(R x, String sub) {
		if (x == null)
			return null;
		return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"><title>"
				+ x.g("title") + "</title></head><body><h3>" + x.g("title") + "</h3><p>"
				+ (x.containsKey("t") ? date(x.g("t")) : "") + sub + "</p><div>" + x.g("text") + "</div></body></html>";
	}

	static byte[] png(String name) throws Exception {
		BufferedImage im = new BufferedImage(160, 120, BufferedImage.TYPE_INT_RGB);
		int[] px = new int[160 * 120];
		Arrays.fill(px, 0x808080 | name.hashCode() & 0x7f7f7f);
		im.setRGB(0, 0, 160, 120, px, 0, 160);
		ByteArrayOutputStream o = new ByteArrayOutputStream();
		ImageIO.write(im, "png", o);
		return o.toByteArray();
	}

	// ---- requests

	static byte[] read(InputStream in) throws Exception {
		ByteArrayOutputStream o = new ByteArrayOutputStream();
		byte[] b = new byte[8192];
		for (int n; (n = in.read(b)) > 0;)
			o.write(b, 0, n);
		return o.toByteArray();
	}

	static void form(String q) throws Exception {
		if (q != null && !q.isEmpty())
			for (String kv : q.split("&")) {
				int i = kv.indexOf('=');
				params.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), "UTF-8"), i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
			}
	}

	/** multipart/form-data: text parts become parameters; a file part gives its file name, and name+".size" its byte count. */
	static void multipart(byte[] body, String boundary) {
		for (String part : new String(body, StandardCharsets.ISO_8859_1).split(Pattern.quote("--" + boundary))) {
			int h = part.indexOf("\r\n\r\n");
			String name = attr(part, "name"), file = attr(part, "filename");
			if (h < 0 || name == null)
				continue;
			String v = part.substring(h + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
			params.put(name, utf8(file != null ? file : v));
			if (file != null)
				params.put(name + ".size", "" + v.length());
		}
	}

	static String attr(String part, String a) {
		Matcher m = Pattern.compile("[; ]" + a + "=\"([^\"]*)\"").matcher(part.substring(0, Math.max(0, part.indexOf("\r\n\r\n"))));
		return m.find() ? m.group(1) : null;
	}

	static String utf8(String latin1) {
		return new String(latin1.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
	}

	/** The parameters inside _secdata (TalentApplication.getSign), or null when it does not decode. */
	static Map<String, String> sec() {
		try {
			String s = xxteaDecrypt(p("_secdata"));
			if (s == null || !s.startsWith("_memberid="))
				return null;
			Map<String, String> m = new HashMap<String, String>();
			for (String kv : s.split("&"))
				m.put(kv.replaceAll("=.*", ""), kv.contains("=") ? kv.substring(kv.indexOf('=') + 1) : "");
			return m;
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * XXTEA (Corrected Block TEA) as stubs/java's BririVioXXTEA encrypts: key = "stub-xxtea-key16" as 4 little-endian
	 * ints; data = little-endian ints of the UTF-8 bytes plus one last int holding the byte length; Base64 outside.
	 */
	static String xxteaDecrypt(String base64) {
		byte[] b = Base64.getDecoder().decode(base64);
		int n = b.length / 4;
		if (n < 2 || b.length % 4 != 0)
			return null;
		int[] v = new int[n], k = new int[4];
		ByteBuffer.wrap(b).order(ByteOrder.LITTLE_ENDIAN).asIntBuffer().get(v);
		ByteBuffer.wrap("stub-xxtea-key16".getBytes(StandardCharsets.US_ASCII)).order(ByteOrder.LITTLE_ENDIAN).asIntBuffer().get(k);
		final int delta = 0x9E3779B9;
		int rounds = 6 + 52 / n, sum = rounds * delta, y = v[0], z;
		do {
			int e = (sum >>> 2) & 3, p;
			for (p = n - 1; p > 0; p--) {
				z = v[p - 1];
				y = v[p] -= (((z >>> 5) ^ (y << 2)) + ((y >>> 3) ^ (z << 4))) ^ ((sum ^ y) + (k[(p & 3) ^ e] ^ z));
			}
			z = v[n - 1];
			y = v[0] -= (((z >>> 5) ^ (y << 2)) + ((y >>> 3) ^ (z << 4))) ^ ((sum ^ y) + (k[(p & 3) ^ e] ^ z));
			sum -= delta;
		} while (--rounds != 0);
		int len = v[n - 1];
		if (len < 0 || len > (n - 1) * 4)
			return null;
		ByteBuffer o = ByteBuffer.allocate((n - 1) * 4).order(ByteOrder.LITTLE_ENDIAN);
		o.asIntBuffer().put(v, 0, n - 1);
		return new String(o.array(), 0, len, StandardCharsets.UTF_8);
	}
}
