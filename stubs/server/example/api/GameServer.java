package example.api;

import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.peldevo.ggl.bean.GameResultBean;
import com.peldevo.ggl.bean.HomeBean;
import com.peldevo.ggl.bean.LottoBean;
import com.peldevo.ggl.bean.MoneyBean;
import com.peldevo.ggl.bean.RewardBean;
import com.peldevo.ggl.utils.HeaderUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.net.UnknownServiceException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import javax.imageio.ImageIO;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Stand-in for the game's server (a game's server is not rebuilt here), for the start and the
 * tests on this machine. It answers the paths under /lucky/api from a little state it keeps,
 * checks every request's signature (HeaderUtil), and answers errors as {"code":n,"message":...}.
 * It serves the pictures too, under /lucky/img, unsigned: one solid shape each, a disc in a colour
 * of its own for each symbol and a square for each card's cover.
 * Creating it points OkHttpUtils at it: https requests to api.example come here; cleartext ones fail.
 */
public class GameServer extends Dispatcher {
    /** Seconds from a saved lotto ticket to its draw. */
    public static final int DRAW_DELAY = 3600;
    private static final String SYMBOLS = "cherry,bell,seven,star,diamond,clover,horseshoe,crown,coin";
    private static final String PICTURES = SYMBOLS + ",cover1,cover2,cover3,cover4";
    /** The pictures' colours, in the order of PICTURES. */
    private static final int[] COLORS = {0xFFD32F2F, 0xFFFBC02D, 0xFF1976D2, 0xFF388E3C, 0xFF7B1FA2,
            0xFFF57C00, 0xFF00ACC1, 0xFF5D4037, 0xFF212121, 0xFFE91E63, 0xFF3949AB, 0xFF43A047, 0xFF8D6E63};
    private static final int VIDEO_BONUS = 20;

    private final MockWebServer server = new MockWebServer();
    private final Gson gson = new Gson();
    private final List<HomeBean> items = new ArrayList<>();
    private final Map<String, Order> orders = new HashMap<>();
    private final List<LottoBean> tickets = new ArrayList<>();
    private final Map<Integer, List<Integer>> draws = new HashMap<>();
    private final Map<String, String> failNext = new HashMap<>();
    private final MoneyBean money = new MoneyBean();
    private BigDecimal cash = new BigDecimal("0.50");
    private int clockOffset;
    private int nextId = 100;

    private static class Order {
        HomeBean card;
        GameResultBean result;
        boolean credited;
        boolean videoCredited;
    }

    public GameServer() throws IOException {
        server.setDispatcher(this);
        server.start();
        money.setUser_id(1);
        money.setGold_coin(1000);
        money.setInvite_code("LUCKY7");
        money.setInvite_reward("$ 1");
        for (int i = 1; i <= 4; i++) {
            HomeBean card = new HomeBean();
            card.setItem_id(i);
            card.setStyle(2);
            card.setSkin_id(10 + i);
            card.setUnique_id(1000 + i);
            card.setReward_type(i % 2 == 1 ? 0 : 1);
            card.setReward_num(i % 2 == 1 ? "5" : "500");
            card.setMatch_image(image(SYMBOLS.split(",")[8 - i]));
            card.setCover(image("cover" + i));
            items.add(card);
            if (i == 2) {
                HomeBean ad = new HomeBean();
                ad.setStyle(3);
                items.add(ad);
            }
        }
        OkHttpUtils.initClient(new OkHttpClient.Builder().addInterceptor(chain -> {
            Request request = chain.request();
            if ("api.example".equals(request.url().host())) {
                if (!request.isHttps()) {
                    // As on Android, where the app's manifest permits no cleartext traffic.
                    throw new UnknownServiceException("CLEARTEXT communication to api.example not permitted");
                }
                request = request.newBuilder().url(request.url().newBuilder().scheme("http")
                        .host(server.getHostName()).port(server.getPort()).build()).build();
            }
            return chain.proceed(request);
        }).build());
    }

    private String image(String name) {
        return server.url("/lucky/img/" + name + ".png").toString();
    }

    /** A 48 px picture: the symbol's disc or the cover's square, on a clear ground. */
    private static MockResponse picture(String file) {
        int index = Arrays.asList(PICTURES.split(",")).indexOf(file.replaceFirst("\\.png$", ""));
        if (index < 0) {
            return new MockResponse().setResponseCode(404);
        }
        BufferedImage image = new BufferedImage(48, 48, BufferedImage.TYPE_INT_ARGB);
        Graphics2D graphics = image.createGraphics();
        graphics.setColor(new Color(COLORS[index], true));
        if (file.startsWith("cover")) {
            graphics.fillRect(0, 0, 48, 48);
        } else {
            graphics.fillOval(0, 0, 48, 48);
        }
        graphics.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", png);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return new MockResponse().setHeader("Content-Type", "image/png").setBody(new Buffer().write(png.toByteArray()));
    }

    public void stop() throws IOException {
        server.shutdown();
    }

    /** The next request to path answers this error instead. */
    public synchronized void failNext(String path, String message) {
        failNext.put(path, message);
    }

    /** Moves the server's clock on, e.g. past a lotto draw. */
    public synchronized void advanceClock(int seconds) {
        clockOffset += seconds;
    }

    private int now() {
        return (int) (System.currentTimeMillis() / 1000) + clockOffset;
    }

    /**
     * Runs the main looper (a little fake time at a round, so frames and posted ads run) until no
     * request is under way and nothing is left to run.
     */
    public static void settle() {
        int quiet = 0;
        for (int round = 0; quiet < 3 && round < 500; round++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            boolean busy = OkHttpUtils.getOkHttpClient().dispatcher().runningCallsCount() > 0;
            quiet = busy ? 0 : quiet + 1;
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    @Override
    public synchronized MockResponse dispatch(RecordedRequest request) {
        HttpUrl url = request.getRequestUrl();
        if (url.encodedPath().startsWith("/lucky/img/")) {
            return picture(url.encodedPath().substring("/lucky/img/".length()));
        }
        String path = url.encodedPath().replaceFirst("^/lucky/api", "");
        Map<String, String> params = new TreeMap<>();
        if ("GET".equals(request.getMethod())) {
            for (String name : url.queryParameterNames()) {
                params.put(name, url.queryParameter(name));
            }
        } else {
            for (Map.Entry<String, JsonElement> entry : JsonParser.parseString(request.getBody().readUtf8())
                    .getAsJsonObject().entrySet()) {
                params.put(entry.getKey(), entry.getValue().getAsString());
            }
        }
        String sign = HeaderUtil.sign(request.getMethod(), path, params, request.getHeader("uid"), request.getHeader("timestamp"));
        if (!sign.equals(request.getHeader("sign"))) {
            return error(401, "Bad signature");
        }
        if (failNext.containsKey(path)) {
            return error(500, failNext.remove(path));
        }
        switch (request.getMethod() + " " + path) {
            case "GET /config":
                return json("{\"ShareGoogleURL\":\"https://api.example/lucky/invite\",\"lotto_tip\":\"Pick five red balls"
                        + " and one blue ball. The draw is an hour after you submit.\",\"ad_bonus\":\"" + VIDEO_BONUS
                        + "\",\"ad_scratcher_between\":\"2\",\"rate_scratch_times\":\"5\",\"ad_scratcher_list\":\"3\"}");
            case "GET /users/mine":
                money.setMoney(cash.toPlainString());
                return json(gson.toJson(money));
            case "GET /items":
                return json(gson.toJson(items));
            case "POST /open":
                return open(params);
            case "POST /item":
                return credit(orders.get(params.get("oid")), false);
            case "POST /ad":
                return credit(orders.get(params.get("oid")), true);
            case "GET /users/lotto":
                return json("{\"lottoRecord\":" + gson.toJson(tickets) + ",\"clientDate\":" + now() + "}");
            case "POST /users/lotto":
                return saveTicket(params.get("ticket_num"), params.get("ticket_type"));
            case "GET /users/lotto/result":
                return result(params.get("id"));
            case "GET /withdraw":
                return json("[{\"title\":\"PayPal\",\"channel\":100},{\"title\":\"PayPal\",\"only_new\":1,\"count\":\"1\","
                        + "\"type\":1,\"channel\":0},{\"title\":\"PayPal\",\"count\":\"5\",\"gold\":50000,\"type\":0,\"channel\":0},"
                        + "{\"title\":\"Amazon\",\"channel\":100},{\"title\":\"Amazon\",\"count\":\"10\",\"gold\":100000,"
                        + "\"type\":0,\"channel\":1}]");
            case "GET /recent":
                return json("[{\"count\":\"5\",\"name\":\"Anna\",\"country\":\"US\",\"time\":3,\"TType\":0},"
                        + "{\"count\":\"10\",\"name\":\"Ravi\",\"country\":\"IN\",\"time\":2,\"TType\":1}]");
            case "GET /users/messages":
                return json("[{\"title\":\"Welcome\",\"content\":\"Scratch a card to win coins and cash.\","
                        + "\"created\":\"2026-12-01 10:00\"}]");
            default:
                return error(404, "Unknown path " + path);
        }
    }

    /** Deals the card: six other symbols, two or three of the match symbol, and a bonus. */
    private MockResponse open(Map<String, String> params) {
        HomeBean card = null;
        for (HomeBean item : items) {
            if (item.getStyle() == 2 && String.valueOf(item.getItem_id()).equals(params.get("item_id"))) {
                card = item;
            }
        }
        if (card == null) {
            return error(404, "This scratcher is gone");
        }
        List<String> symbols = new ArrayList<>();
        for (String symbol : SYMBOLS.split(",")) {
            if (!image(symbol).equals(card.getMatch_image())) {
                symbols.add(image(symbol));
            }
        }
        Collections.shuffle(symbols);
        Order order = new Order();
        order.card = card;
        order.result = new GameResultBean();
        order.result.setItem_id(card.getItem_id());
        order.result.setElements(String.join(",", symbols.subList(0, 6)));
        order.result.setMatch_image(card.getMatch_image());
        order.result.setReward_type(card.getReward_type());
        order.result.setReward_num(card.getReward_num());
        // Odd cards win.
        order.result.setWon(card.getItem_id() % 2);
        order.result.setBonus("10");
        order.result.setAd_bonus(true);
        order.result.setOid("o" + nextId++);
        orders.put(order.result.getOid(), order);
        return json(gson.toJson(order.result));
    }

    /** /item credits the bonus and a won prize, and the card leaves /items; /ad the video bonus. */
    private MockResponse credit(Order order, boolean video) {
        if (order == null) {
            return error(404, "Unknown order");
        }
        if (video ? order.videoCredited : order.credited) {
            return error(409, video ? "The video bonus was already given" : "This scratcher was already played");
        }
        if (video) {
            order.videoCredited = true;
            money.setGold_coin(money.getGold_coin() + VIDEO_BONUS);
        } else {
            order.credited = true;
            items.remove(order.card);
            money.setGold_coin(money.getGold_coin() + Integer.parseInt(order.result.getBonus()));
            if (order.result.getWon() == 1 && order.result.getReward_type() == 0) {
                cash = cash.add(new BigDecimal(order.result.getReward_num()));
            } else if (order.result.getWon() == 1) {
                money.setGold_coin(money.getGold_coin() + Integer.parseInt(order.result.getReward_num()));
            }
        }
        money.setMoney(cash.toPlainString());
        return json(gson.toJson(money));
    }

    private MockResponse saveTicket(String ticketNum, String ticketType) {
        Set<Integer> numbers = new HashSet<>();
        for (String number : ticketNum.split(",")) {
            if (number.matches("\\d+") && Integer.parseInt(number) >= 1 && Integer.parseInt(number) <= 60) {
                numbers.add(Integer.parseInt(number));
            }
        }
        if (numbers.size() != 6 || ticketNum.split(",").length != 6 || !ticketType.matches("[123]")) {
            return error(400, "Pick five red balls and one blue ball");
        }
        for (LottoBean ticket : tickets) {
            if (String.valueOf(ticket.getTicket_type()).equals(ticketType)) {
                return error(409, "This ticket was already submitted");
            }
        }
        LottoBean ticket = new LottoBean();
        ticket.setId(nextId++);
        ticket.setTicket_type(Integer.parseInt(ticketType));
        ticket.setTicket_num(ticketNum);
        ticket.setOpen_time(now() + DRAW_DELAY);
        tickets.add(ticket);
        List<Integer> pool = new ArrayList<>();
        for (int i = 1; i <= 60; i++) {
            pool.add(i);
        }
        Collections.shuffle(pool);
        draws.put(ticket.getId(), pool.subList(0, 6));
        return json(gson.toJson(ticket));
    }

    private MockResponse result(String id) {
        for (LottoBean ticket : tickets) {
            if (String.valueOf(ticket.getId()).equals(id)) {
                if (now() < ticket.getOpen_time()) {
                    return error(1, "The draw has not taken place yet");
                }
                List<Integer> draw = draws.get(ticket.getId());
                int match = 0;
                for (String number : ticket.getTicket_num().split(",")) {
                    match += draw.contains(Integer.parseInt(number)) ? 1 : 0;
                }
                RewardBean reward = new RewardBean();
                reward.setResult_num(draw.toString().replaceAll("[\\[\\] ]", ""));
                reward.setMatch(match);
                reward.setReward_type(match >= 5 ? 0 : 1);
                reward.setReward_num(String.valueOf(match >= 5 ? 100 : match * 50));
                return json(gson.toJson(reward));
            }
        }
        return error(404, "No such ticket");
    }

    private static MockResponse json(String body) {
        return new MockResponse().setHeader("Content-Type", "application/json").setBody(body);
    }

    private MockResponse error(int code, String message) {
        Map<String, Object> body = new HashMap<>();
        body.put("code", code);
        body.put("message", message);
        return json(gson.toJson(body));
    }
}
