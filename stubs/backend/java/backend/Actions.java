package backend;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The app's backend actions (/index.php/appService/&lt;action&gt;). Every JSON reply is the
 * envelope {"response": 1|0, "return": ...} with each key that the app's parsers read; each
 * reply is computed from the store and the request, and the write actions change the store.
 */
final class Actions {

    // Keys of each record kind, as the app's parsers read them.
    static final String[] MEMBER = {"uid", "username", "integral", "name", "vin", "pic", "evalue", "city", "area", "address"};
    static final String[] CITY = {"id", "city"};
    static final String[] AREA = {"id", "area_name"};
    static final String[] MODULE = {"id", "cid", "position", "name", "image_app", "synopsis", "sort", "item_id"};
    static final String[] ADVERT = {"id", "cid", "image", "item_id", "acitve_image"};
    static final String[] NOTICE = {"id", "content", "create_time", "status"};
    static final String[] SERVICE_PRICE = {"type", "price"};
    static final String[] ANNEX = {"id", "annex_id", "name", "title", "price", "deposit", "count", "sort", "limit_buy",
            "special", "status", "pic_path_app", "discount_amount"};
    static final String[] ANNEX_DETAIL = {"id", "annex_id", "name", "title", "price", "deposit", "count", "sort",
            "limit_buy", "special", "status", "pic_path_app", "master_pic1", "master_pic2", "master_pic3", "master_pic4",
            "sevice_pic1", "sevice_pic2", "sevice_pic3", "sevice_pic4", "discount_amount"};
    static final String[] SITE = {"id", "name", "province", "city", "area", "address"};
    static final String[] VILLAGE = {"id", "site_id", "name", "address"};
    static final String[] OIL_BRAND = {"id", "name", "image_app"};
    static final String[] BEAUTY = {"id", "name", "price", "beauty_price", "is_meal", "discount_amount"};
    static final String[] BEAUTY_ITEM = {"id", "beauty_id", "name", "price", "chioce"};
    static final String[] PROMOTION = {"id", "name", "price", "sale_price", "pic_path_app", "sold_pic_path_app", "limit_buy",
            "introduce", "promotion", "discount_amount", "stock", "sales_num", "up_time", "create_time", "is_store"};
    static final String[] AFTER_SALES = {"id", "name", "address", "phone", "image", "pic1_app", "pic2_app", "pic3_app"};
    static final String[] BRAND = {"id", "name", "pic", "sort", "letter", "grade"};
    static final String[] SERIES = {"id", "brand_id", "name"};
    static final String[] MODEL = {"id", "series_id", "name", "lyid", "rise", "grade"};
    static final String[] PROJECT = {"id", "site_id", "name", "price", "image", "status", "create_time", "sort", "master",
            "discount_amount"};
    static final String[] SITE_ITEM = {"id", "project_id", "name", "sort"};
    static final String[] OIL = {"id", "product_id", "name", "title", "rise", "vis", "pname", "made", "level", "form",
            "sales_price", "stock", "sales_num", "image_app", "introduce_image_app", "discount_amount"};
    static final String[] OIL_DETAIL = {"id", "product_id", "name", "title", "rise", "sales_price", "made", "form", "vis",
            "level", "pname", "master_pic1_app", "master_pic2_app", "master_pic3_app", "master_pic4_app", "stock",
            "sales_num", "image_app", "introduce_image_app", "discount_amount"};
    static final String[] MAINT_OIL = {"pname", "id", "product_id", "name", "title", "level", "vis", "made", "form", "stock",
            "sales_num", "rise", "sales_price", "image_app", "car_level"};
    static final String[] FILTER = {"id", "filter_id", "name", "sales_price", "image_app", "type", "pname"};
    static final String[] STORE = {"id", "name", "province", "city", "area", "address", "image", "lng", "lat", "total_score",
            "order_sum", "max_price", "min_price", "mobile", "office_hours", "assure1", "assure2", "assure3", "assure4", "assure5"};
    static final String[] STORE_DETAIL = {"id", "name", "province", "city", "area", "address", "mobile", "image", "lng",
            "lat", "total_score", "order_sum", "max_price", "min_price", "person", "vast", "station", "office_hours",
            "main_fitting", "device", "main_image", "main_syn", "assure1", "assure2", "assure3", "assure4", "assure5",
            "zontime", "zenviron", "zservice", "ztechnical", "roll_image_app1", "roll_image_app2", "roll_image_app3"};
    static final String[] STORE_PART = {"id", "store_id", "name"};
    static final String[] STORE_MAJOR = {"id", "store_id", "name", "price"};
    static final String[] CHECK = {"id", "name", "price"};
    static final String[] CHECK_ITEM = {"id", "meal_id", "name"};
    static final String[] SLOT = {"id", "name"};
    static final String[] ORDER = {"order_id", "order_sn", "ytime", "yyname", "user_id", "order_status", "shipping_status",
            "shipping_time", "pay_status", "trade_no", "pay", "goods_amount", "add_time", "province", "city", "area",
            "address", "order_source", "store_id", "order_client", "app_type", "store_account", "store_item_id",
            "evalu_status", "store_area", "store_city", "store_name", "store_province", "store_address", "expressid",
            "expressno", "car_number", "deposit", "destatus", "sqtime", "store_time", "meal_id", "store_image"};
    static final String[] ORDER_GOODS = {"goods_name", "goods_price", "goods_number", "order_id"};
    static final String[] COUPON = {"id", "uid", "orderid", "coupons", "cash", "endtime", "sort", "status", "name", "mobile",
            "module_id", "item_id", "active_time"};
    static final String[] INTEGRAL = {"id", "order_sn", "uid", "subject", "integral", "time"};
    static final String[] EVALUE = {"id", "uid", "order_sn", "amount", "create_time", "status"};
    static final String[] ADDRESS = {"id", "uid", "name", "mobile", "province", "city", "area", "address", "defaults"};
    static final String[] EVALUATION = {"id", "evalua_time", "evalu_score", "pic1", "pic2", "pic3", "pic4", "content", "mobile"};
    static final String[] CHECK_BILL_LIST = {"id", "phone", "service_time", "car_type", "car_plate", "service_cycle"};

    /** Every key of an inspection report (getCheckBill); a key the record does not hold reads "". */
    static final String[] CHECK_BILL = ("id name phone vin service_time car_type car_plate service_cycle next_service_cycle "
            + "cus_eval tech_sign engine_oil machine_filter air_filter oil_filter brake_oil battery engine_antiwear_agent "
            + "fuel_additive other_use spark_check belt_check speaker_check engine_abnormal_check antifreeze_check "
            + "brake_oil_check oil_pipe_check glass_water_check water_aging_check battery_check wiper_blade_check "
            + "steel_jump_fire_check glass_tank_check wiper_motor_check machine_lock_check engine_pipe_check "
            + "pulley_abnormal_check solar_door_check generator_check generator_belt_check air_belt_check gearbox_oil_check "
            + "gearbox_abnormal_check shock_gel_check tire_tread_leftfront pressure_leftfront tire_wear_check_leftfront "
            + "brake_check_leftfront brake_disc_check_leftfront mirror_check_left door_abnormal_check_leftfront "
            + "outer_door_check_leftfront door_abnormal_check_leftafter outer_door_check_leftafter tire_tread_leftafter "
            + "pressure_leftafter tire_wear_check_leftafter brake_check_leftafter brake_disc_check_leftafter "
            + "tire_tread_rightfront pressure_rightfront tire_wear_check_rightfront brake_check_rightfront "
            + "brake_disc_check_rightfront mirror_check_rightfront door_abnormal_check_rightfront "
            + "outer_door_check_rightfront door_abnormal_check_rightafter outer_door_check_rightafter tire_tread_rightafter "
            + "pressure_rightafter tire_wear_check_rightafter brake_check_rightafter brake_disc_check_rightafter roof_check "
            + "roof_drain_check brake_hose_check hand_brake_check control_check brake_check heat_sys_check fuse_check "
            + "high_beam_left dipp_beam_left rever_check_left inter_check_front cover_cable_leftfront glass_leftfront "
            + "safe_leftfront small_leftfront steer_beam_leftfront door_leftfront tire_abnormal_leftfront trunk_check "
            + "outlet_check_cold cover_cable_leftafter glass_leftafter safe_leftafter small_leftafter steer_beam_leftafter "
            + "door_leftafter tire_abnormal_leftafter outlet_check_warm cover_cable_rightafter glass_rightafter "
            + "safe_rightafter small_rightafter steer_beam_rightafter door_rightafter tire_abnormal_rightafter clutch_check "
            + "gear_check direction_machine_check assem_switch_check steer_forward_check outlet_regula_check "
            + "conditioner_check engine_idle_check high_beam_right dipp_beam_right rever_check_right inter_check_after "
            + "cover_cable_rightfront glass_rightfront safe_rightfront small_rightfront steer_beam_rightfront "
            + "door_rightfront tire_abnormal_rightfront oil_spill_check shock_absorber_sel steer_dev_leftfront "
            + "balance_leftfront brake_pipe_leftfront exh_pipe rubber_front steer_dev_leftafter balance_leftafter "
            + "brake_pipe_leftafter axis_check rubber_cage steer_dev_rightafter balance_rightafter brake_pipe_rightafter "
            + "aircond_check rubber_tail steer_dev_rightfront balance_rightfront brake_pipe_rightfront instru_check "
            + "engine_sys_check gear_sys_check brake_sys_check airbag_sys_check instru_sys_check air_heat_sys_check "
            + "central_lock_sys_check center_mod_check theft_sys_check radio_sys inter_control_check steer_sys_check "
            + "central_ele_equip drive_sys_check navi_sys_check clutch_sys_check steer_power_sys suspen_sys_check "
            + "auxi_heat_sys distance_con_sys ele_sun_control left_head_control right_head_control auto_light_switch "
            + "ele_drive_sys park_auxi_sys driver_seat caso_pump_sys range_control pres_check brake_reg_check "
            + "dis_control_check phone_check belt_ten_check ele_device_check gateway_check ele_central_sys voice_con_sys "
            + "frame_sys").split(" ");

    static final int PAGE_SIZE = 10;

    private final Store store;

    private final SecureRandom random = new SecureRandom();

    Actions(Store store) {
        this.store = store;
    }

    /** Answers the action; null when there is no such action. */
    Reply call(String action, Request r) throws JSONException {
        synchronized (store) {
            switch (action) {
            // member and log-in
            case "send_code": return sendCode(r);
            case "login": return login(r);
            case "getPerson": return getPerson(r);
            case "subMember": return subMember(r);
            case "uploadMemImage": return upload(r, "avatar");
            case "upload_product_eva_image": return upload(r, "eva");
            // home and configuration
            case "getOpenCity": return ok(list(store.table("cities"), CITY));
            case "getOpenArea": return listOrZero(store.where("areas", "city_id", r.get("city_id")), AREA);
            case "home_module": return homeModule();
            case "advert_image": return ok(list(store.table("adverts"), ADVERT));
            case "web_notice": return ok(pick(store.single("web_notice"), NOTICE));
            case "main_service": return ok(list(store.table("service_prices"), SERVICE_PRICE));
            case "main_coin": return ok(pick(store.single("coin_config"), new String[] {"price"}));
            // catalogue
            case "getMeal": return getMeal(r);
            case "after_sales": return listOrZero(store.where("after_sales", "city_id", cityId(r)), AFTER_SALES);
            case "beauty": return one(store.find("beauties", "id", r.get("id")), BEAUTY);
            case "beauty_item": return listOrZero(store.where("beauty_items", "beauty_id", r.get("bid")), BEAUTY_ITEM);
            case "sale_item": return saleItem(r);
            case "getAnnex": return one(store.find("annexes", "id", r.has("id") ? r.get("id") : r.get("annex_id")), ANNEX_DETAIL);
            case "image_detail": return Reply.html(imageDetail(r.get("cid"), r.get("id")));
            case "image_detail_by": return Reply.html(imageDetailBy(r.get("type"), r.get("id")));
            case "getBrand": return ok(list(sorted(store.table("car_brands"), "letter", "sort"), BRAND));
            case "get_series": return listOrZero(store.where("car_series", "brand_id", first(r, "brandId", "brand_id")), SERIES);
            case "get_models": return getModels(r);
            case "getSiteProject": return listOrZero(sorted(store.where("site_projects", "site_id", r.get("site_id")), "sort"), PROJECT);
            case "getSiteItem": return listOrZero(sorted(store.where("site_items", "project_id", r.get("project_id")), "sort"), SITE_ITEM);
            case "oil_brand": return listOrZero(store.where("oil_products", "brand_id", r.get("id")), OIL);
            case "oil_collection": return oilCollection(r);
            case "oil_product_detail": return one(store.find("oil_products", "id", r.get("id")), OIL_DETAIL);
            case "getBigMaint": return maintenance(r, false);
            case "getSmallMaint": return maintenance(r, true);
            // stores and time slots
            case "get_store_list": return ok(stores(store.table("stores")));
            case "get_store": return ok(stores(store.where("stores", "city_id", r.get("cid"))));
            case "get_store_detail": return storeDetail(r);
            case "store_time": return slots(r.get("time"), "store");
            case "getYtime": return slots(r.get("time"), "ytime:" + r.get("type") + ":" + r.get("area"));
            case "getCommunityTime": return slots(r.get("time"), "village:" + r.get("village_id"));
            // orders
            case "suborder": return suborder(r);
            case "getOrder": return getOrder(r);
            case "order_cancel": return orderCancel(r);
            // coupons, points, E-coins
            case "getCoupons": return getCoupons(r);
            case "getNormalCoupons": return getNormalCoupons(r);
            case "active_coupon": return activeCoupon(r);
            case "bind_ecoin_card": return bindEcoinCard(r);
            case "getIntegral": return listOrZero(newestFirst(store.where("integral_records", "uid", r.get("uid")), "time"), INTEGRAL);
            case "evalue_record": return listOrZero(newestFirst(store.where("evalue_records", "uid", r.get("uid")), "create_time"), EVALUE);
            // addresses
            case "member_address": return listOrZero(store.where("addresses", "uid", r.get("uid")), ADDRESS);
            case "sub_member_address": return addAddress(r);
            case "edit_member_address": return editAddress(r);
            case "delete_member_address": return deleteAddress(r);
            case "default_member_address": return defaultAddress(r);
            // evaluations and inspection reports
            case "get_store_eva": return evaluations(store.where("store_evaluations", "store_id", r.get("id")), r, false);
            case "get_item_eva": return evaluations(store.where("item_evaluations", "item_id", r.get("item_id")), r, true);
            case "sub_store_eva": return subEvaluation(r, "store", "store_evaluations");
            case "sub_product_eva": return subEvaluation(r, "item", "item_evaluations");
            case "getCheckBill": return getCheckBill(r);
            default: return null;
            }
        }
    }

    // ---- member and log-in ----

    private Reply sendCode(Request r) throws JSONException {
        String phone = r.get("phone");
        if (!phone.matches("1[0-9]{10}")) {
            return fail("请输入正确的手机号码");
        }
        String code = String.valueOf(100000 + random.nextInt(900000));
        store.smsCodes.put(phone, code);
        return ok("验证码已发送");
    }

    private Reply login(Request r) throws JSONException {
        String phone = r.get("phone");
        String code = store.smsCodes.get(phone);
        if (!phone.matches("1[0-9]{10}") || code == null || !code.equals(r.get("verify"))) {
            return fail("验证码错误");
        }
        store.smsCodes.remove(phone);
        JSONObject member = store.find("members", "username", phone);
        if (member == null) {
            member = new JSONObject();
            member.put("uid", store.nextId("members", "uid"));
            member.put("username", phone);
            for (String key : new String[] {"name", "pic", "vin", "city", "area", "address", "carpin", "carpid", "carid"}) {
                member.put(key, "");
            }
            member.put("integral", "0");
            member.put("evalue", "0.00");
            store.table("members").add(member);
        }
        member.put("phone_brand", r.get("phone_brand"));
        member.put("app_type", r.get("app_type"));
        return ok(pick(member, MEMBER));
    }

    private Reply getPerson(Request r) throws JSONException {
        return one(store.find("members", "username", r.get("phone")), MEMBER);
    }

    private Reply subMember(Request r) throws JSONException {
        JSONObject member = store.find("members", "uid", r.get("member[uid]"));
        if (member == null) {
            return fail("");
        }
        for (String key : new String[] {"name", "carpin", "carpid", "carid", "pic"}) {
            if (r.has("member[" + key + "]")) {
                member.put(key, r.get("member[" + key + "]"));
            }
        }
        return ok("");
    }

    private Reply upload(Request r, String folder) throws JSONException {
        if (r.file == null || r.file.length == 0) {
            return fail("");
        }
        return ok(store.keepUpload(folder, r.fileName, r.file));
    }

    // ---- home ----

    private Reply homeModule() throws JSONException {
        return ok(list(sorted(store.table("home_modules"), "position", "sort"), MODULE));
    }

    // ---- catalogue ----

    private static String cityId(Request r) {
        return r.get("city_id").isEmpty() ? "1" : r.get("city_id");
    }

    private Reply getMeal(Request r) throws JSONException {
        String city = cityId(r);
        switch (r.get("cid")) {
        case "10": {
            List<JSONObject> rows = new ArrayList<JSONObject>();
            for (JSONObject annex : sorted(store.where("annexes", "city_id", city), "sort")) {
                if ("1".equals(Store.str(annex, "status"))) {
                    rows.add(annex);
                }
            }
            JSONObject advert = new JSONObject();
            JSONObject cityAdvert = store.find("annex_adverts", "city_id", city);
            advert.put("advert_path_app", cityAdvert == null ? "" : Store.str(cityAdvert, "advert_path_app"));
            return envelope(rows.isEmpty() ? 0 : 1, list(rows, ANNEX), "return1", advert);
        }
        case "11": {
            List<JSONObject> sites = store.where("community_sites", "city_id", city);
            List<JSONObject> villages = new ArrayList<JSONObject>();
            for (JSONObject site : sites) {
                villages.addAll(store.where("community_villages", "site_id", Store.str(site, "id")));
            }
            return envelope(sites.isEmpty() ? 0 : 1, list(sites, SITE), "return1", list(villages, VILLAGE));
        }
        case "14":
            return listOrZero(store.where("oil_brands", "city_id", city), OIL_BRAND);
        case "15": {
            List<JSONObject> beauties = store.where("beauties", "city_id", city);
            List<JSONObject> items = new ArrayList<JSONObject>();
            for (JSONObject beauty : beauties) {
                items.addAll(store.where("beauty_items", "beauty_id", Store.str(beauty, "id")));
            }
            return envelope(beauties.isEmpty() ? 0 : 1, list(beauties, BEAUTY), "return1", list(items, BEAUTY_ITEM));
        }
        case "16":
            return listOrZero(store.where("promotions", "city_id", city), PROMOTION);
        case "17":
            return listOrZero(store.where("after_sales", "city_id", city), AFTER_SALES);
        case "4":
            return envelope(1, list(store.table("rescue_checks"), CHECK), "return1",
                    list(store.table("rescue_check_items"), CHECK_ITEM));
        case "9":
            return listOrZero(store.table("used_car_checks"), CHECK);
        default:
            return fail("");
        }
    }

    private Reply saleItem(Request r) throws JSONException {
        JSONObject promotion = store.find("promotions", "id", r.get("sid"));
        if (promotion == null) {
            return envelope(0, new JSONArray());
        }
        JSONArray rows = new JSONArray();
        for (JSONObject item : store.where("sale_items", "sale_id", Store.str(promotion, "id"))) {
            JSONObject row = pick(item, new String[] {"id", "sale_id", "name", "sales_price", "control", "chioce", "image"});
            row.put("limit_buy", Store.str(promotion, "limit_buy"));
            row.put("meal_name", Store.str(promotion, "name"));
            row.put("discount_amount", Store.str(promotion, "discount_amount"));
            row.put("meal_price", Store.str(promotion, "sale_price"));
            row.put("introduce", Store.str(promotion, "introduce"));
            row.put("is_store", Store.str(promotion, "is_store"));
            rows.put(row);
        }
        return envelope(rows.length() == 0 ? 0 : 1, rows);
    }

    private String imageDetail(String cid, String id) {
        JSONObject record;
        switch (cid) {
        case "10":
            record = store.find("annexes", "id", id);
            return record == null ? Pages.detail("暂无详情", "", "", "") : Pages.detail(Store.str(record, "name"),
                    Store.str(record, "title"), Store.str(record, "price"), "", Store.str(record, "pic_path_app"),
                    Store.str(record, "master_pic1"), Store.str(record, "master_pic2"), Store.str(record, "sevice_pic1"));
        case "11":
            record = store.find("site_projects", "id", id);
            if (record == null) {
                return Pages.detail("暂无详情", "", "", "");
            }
            StringBuilder steps = new StringBuilder("<ul>\n");
            for (JSONObject item : sorted(store.where("site_items", "project_id", id), "sort")) {
                steps.append("<li>").append(Pages.escape(Store.str(item, "name"))).append("</li>\n");
            }
            return Pages.detail(Store.str(record, "name"), "", Store.str(record, "price"), steps.append("</ul>\n").toString(),
                    Store.str(record, "image"));
        case "15":
            record = store.find("beauties", "id", id);
            return record == null ? Pages.detail("暂无详情", "", "", "") : Pages.detail(Store.str(record, "name"), "",
                    Store.str(record, "beauty_price"), "");
        case "16":
            record = store.find("promotions", "id", id);
            return record == null ? Pages.detail("暂无详情", "", "", "") : Pages.detail(Store.str(record, "name"),
                    Store.str(record, "promotion"), Store.str(record, "sale_price"), Store.str(record, "introduce"),
                    Store.str(record, "pic_path_app"));
        default:
            return oilDetail(id);
        }
    }

    private String imageDetailBy(String type, String id) {
        if ("1".equals(type)) {
            return oilDetail(id);
        }
        JSONObject filter = store.find("filters", "id", id);
        return filter == null ? Pages.detail("暂无详情", "", "", "") : Pages.detail(Store.str(filter, "name"),
                Store.str(filter, "pname"), Store.str(filter, "sales_price"), "", Store.str(filter, "image_app"));
    }

    private String oilDetail(String id) {
        JSONObject oil = store.find("oil_products", "id", id);
        return oil == null ? Pages.detail("暂无详情", "", "", "") : Pages.detail(Store.str(oil, "name"),
                Store.str(oil, "title"), Store.str(oil, "sales_price"), "", Store.str(oil, "introduce_image_app"),
                Store.str(oil, "master_pic1_app"), Store.str(oil, "master_pic2_app"));
    }

    private Reply getModels(Request r) throws JSONException {
        JSONArray rows = new JSONArray();
        for (JSONObject model : store.where("car_models", "series_id", first(r, "seriesId", "series_id"))) {
            JSONObject row = pick(model, MODEL);
            JSONObject series = store.find("car_series", "id", Store.str(model, "series_id"));
            JSONObject brand = series == null ? null : store.find("car_brands", "id", Store.str(series, "brand_id"));
            row.put("grade", brand == null ? "" : Store.str(brand, "grade"));
            rows.put(row);
        }
        return envelope(rows.length() == 0 ? 0 : 1, rows);
    }

    private Reply oilCollection(Request r) throws JSONException {
        JSONObject collection = store.find("oil_collections", "id", r.get("id"));
        List<JSONObject> rows = new ArrayList<JSONObject>();
        if (collection != null) {
            rows = store.where("oil_products", Store.str(collection, "field"), Store.str(collection, "value"));
        }
        return listOrZero(rows, OIL);
    }

    /** getBigMaint / getSmallMaint: the oils (the app picks by car grade and pack size) and the filters that fit lyid. */
    private Reply maintenance(Request r, boolean small) throws JSONException {
        String lyid = r.get("lyid");
        if (store.find("car_models", "lyid", lyid) == null) {
            return fail("false");
        }
        List<JSONObject> filters = new ArrayList<JSONObject>();
        for (JSONObject filter : store.table("filters")) {
            boolean fits = ("," + Store.str(filter, "lyids") + ",").contains("," + lyid + ",");
            if (fits && (!small || "2".equals(Store.str(filter, "type")))) {
                filters.add(filter);
            }
        }
        List<JSONObject> oils = store.table("oil_products");
        return envelope(1, oils.isEmpty() ? "false" : list(oils, MAINT_OIL), "return1",
                filters.isEmpty() ? "false" : list(filters, FILTER));
    }

    // ---- stores and time slots ----

    private JSONArray stores(List<JSONObject> rows) throws JSONException {
        JSONArray array = new JSONArray();
        for (JSONObject row : rows) {
            array.put(storeView(row, STORE));
        }
        return array;
    }

    /** The store with its scores worked out from its evaluations and its order count from its orders. */
    private JSONObject storeView(JSONObject row, String[] keys) throws JSONException {
        JSONObject view = pick(row, keys);
        List<JSONObject> evaluations = store.where("store_evaluations", "store_id", Store.str(row, "id"));
        if (!evaluations.isEmpty()) {
            view.put("total_score", mean(evaluations, "evalu_score"));
            if (view.has("zontime")) {
                view.put("zontime", mean(evaluations, "ontime"));
                view.put("zenviron", mean(evaluations, "environ"));
                view.put("zservice", mean(evaluations, "service"));
                view.put("ztechnical", mean(evaluations, "technical"));
            }
        }
        int orders = 0;
        for (JSONObject order : store.where("orders", "store_id", Store.str(row, "id"))) {
            if (!"-1".equals(Store.str(order, "order_status"))) {
                orders++;
            }
        }
        view.put("order_sum", String.valueOf(Store.count(Store.str(row, "order_sum"), 0) + orders));
        return view;
    }

    private static String mean(List<JSONObject> rows, String key) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JSONObject row : rows) {
            sum = sum.add(Store.dec(Store.str(row, key)));
        }
        return sum.divide(new BigDecimal(rows.size()), 1, RoundingMode.HALF_UP).toPlainString();
    }

    private Reply storeDetail(Request r) throws JSONException {
        JSONObject row = store.find("stores", "id", first(r, "id", "store_id"));
        if (row == null) {
            return fail("");
        }
        String id = Store.str(row, "id");
        JSONObject reply = new JSONObject();
        reply.put("response", 1);
        reply.put("return", storeView(row, STORE_DETAIL));
        reply.put("return1", list(store.where("store_majors", "store_id", id), STORE_MAJOR));
        reply.put("return2", list(store.where("store_runs", "store_id", id), STORE_PART));
        reply.put("return3", String.valueOf(store.where("store_evaluations", "store_id", id).size()));
        return Reply.json(reply);
    }

    /** The free slots of the day in the scope; response 0 when the day is past, unreadable or full. */
    private Reply slots(String day, String scope) throws JSONException {
        if (!validDay(day) || day.compareTo(Store.today()) < 0) {
            return fail("该日期已经约满");
        }
        JSONArray free = new JSONArray();
        for (JSONObject slot : store.table("time_slots")) {
            if (booked(scope, day, Store.str(slot, "id")) < Store.count(Store.str(slot, "capacity"), 0)) {
                free.put(pick(slot, SLOT));
            }
        }
        return free.length() == 0 ? fail("该日期已经约满") : ok(free);
    }

    private static boolean validDay(String day) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        format.setLenient(false);
        try {
            format.parse(day);
            return day.matches("\\d{4}-\\d{2}-\\d{2}");
        } catch (ParseException e) {
            return false;
        }
    }

    private int booked(String scope, String day, String slotId) {
        int used = 0;
        for (JSONObject order : store.table("orders")) {
            if (scope.equals(Store.str(order, "slot_scope")) && day.equals(Store.str(order, "ytime"))
                    && slotId.equals(Store.str(order, "yid")) && !"-1".equals(Store.str(order, "order_status"))) {
                used++;
            }
        }
        return used;
    }

    // ---- orders ----

    /** What an order's items come to: their total, goods lines, stock taken and service fee. */
    private static final class Items {
        BigDecimal total = BigDecimal.ZERO;
        BigDecimal fee = BigDecimal.ZERO;
        String deposit = "0.00";
        final JSONArray goods = new JSONArray();
        final JSONArray stock = new JSONArray();

        void add(String name, String price, int number) throws JSONException {
            total = total.add(Store.dec(price).multiply(new BigDecimal(number)));
            JSONObject line = new JSONObject();
            line.put("goods_name", name);
            line.put("goods_price", Store.money(Store.dec(price)));
            line.put("goods_number", String.valueOf(number));
            goods.put(line);
        }

        void take(String table, String id, String field, int number) throws JSONException {
            JSONObject move = new JSONObject();
            move.put("table", table);
            move.put("id", id);
            move.put("field", field);
            move.put("number", number);
            stock.put(move);
        }
    }

    /** The coupon module of an order source (the module_id the app's coupon picker sends). */
    private static String couponModule(String source) {
        switch (source) {
        case "7": return "10";
        case "8": return "11";
        case "12": case "13": case "14": return "12";
        default: return source;
        }
    }

    /** The booking scope of an order: the time-slot query that lists its slots. */
    private static String slotScope(Request r) {
        String source = r.get("order_source");
        if ("8".equals(source)) {
            return "village:" + r.get("village_id");
        }
        if (r.has("service") || "12".equals(source) || "13".equals(source) || "14".equals(source)) {
            return "store";
        }
        return "ytime:" + source + ":" + r.get("province");
    }

    /** Works out the order's items from the store; null with the message set when an item is unknown. */
    private Items items(Request r, String[] message) throws JSONException {
        Items items = new Items();
        String source = r.get("order_source");
        String mealId = r.get("meal_id");
        String serviceFee = "1".equals(r.get("service")) ? servicePrice("1") : "0";
        switch (source) {
        case "7": {
            JSONObject annex = store.find("annexes", "id", mealId);
            if (annex == null) {
                break;
            }
            int number = Math.max(1, Store.count(r.get("annex_count"), 1));
            items.add(Store.str(annex, "name"), Store.str(annex, "price"), number);
            items.take("annexes", mealId, "count", number);
            if ("1".equals(r.get("destatus"))) {
                items.deposit = Store.money(Store.dec(Store.str(annex, "deposit")).multiply(new BigDecimal(number)));
            }
            return items;
        }
        case "8": {
            JSONObject project = store.find("site_projects", "id", mealId);
            if (project == null) {
                break;
            }
            items.add(Store.str(project, "name"), Store.str(project, "price"), 1);
            return items;
        }
        case "15": {
            JSONObject beauty = store.find("beauties", "id", mealId);
            if (beauty == null) {
                break;
            }
            if ("1".equals(r.get("beauty_nexus")) && !r.get("beauty_id").isEmpty()) {
                for (String id : r.get("beauty_id").split(",")) {
                    JSONObject item = store.find("beauty_items", "id", id.trim());
                    if (item == null || !mealId.equals(Store.str(item, "beauty_id"))) {
                        message[0] = "美容项目不存在";
                        return null;
                    }
                    items.add(Store.str(item, "name"), Store.str(item, "price"), 1);
                }
            } else {
                items.add(Store.str(beauty, "name"), Store.str(beauty, "beauty_price"), 1);
            }
            return items;
        }
        case "3":
        case "16": {
            JSONObject promotion = store.find("promotions", "id", mealId);
            if (promotion == null) {
                break;
            }
            items.add(Store.str(promotion, "name"), Store.str(promotion, "sale_price"), 1);
            items.take("promotions", mealId, "stock", 1);
            int lines = Store.count(r.get("detail_count"), 0);
            for (int i = 1; i <= lines; i++) {
                JSONObject item = store.find("sale_items", "id", r.get("detail_id" + i));
                int number = Store.count(r.get("detail_num" + i), 0);
                // fixed items ("control" 0) come with the package; adjustable ones add their price
                if (item != null && mealId.equals(Store.str(item, "sale_id")) && "1".equals(Store.str(item, "control"))
                        && number > 0) {
                    items.add(Store.str(item, "name"), Store.str(item, "sales_price"), number);
                }
            }
            items.fee = Store.dec(serviceFee);
            return items;
        }
        case "12": {
            String[][] parts = {{"jiyou4", "oil_products", "1"}, {"jiyou1", "oil_products", "1"}, {"jilv", "filters", "1"},
                {"kv", "filters", "3"}, {"kt", "filters", "4"}, {"rl", "filters", "5"}};
            boolean[] feeTypes = new boolean[6];
            for (String[] part : parts) {
                String id = r.get(part[0]);
                if (id.isEmpty()) {
                    continue;
                }
                JSONObject product = store.find(part[1], "id", id);
                if (product == null) {
                    message[0] = "商品不存在或已下架";
                    return null;
                }
                int number = Math.max(1, Store.count(r.get(part[0] + "_num"), 1));
                String name = "oil_products".equals(part[1]) ? Store.str(product, "title") : Store.str(product, "name");
                items.add(name, Store.str(product, "sales_price"), number);
                if ("oil_products".equals(part[1])) {
                    items.take("oil_products", id, "stock", number);
                }
                feeTypes[Integer.parseInt(part[2])] = true;
            }
            if (items.goods.length() == 0) {
                break;
            }
            if ("1".equals(r.get("service"))) {
                // the labour fee is charged once per kind of work: oil and oil filter, air, AC, fuel filter
                for (int type = 1; type <= 5; type++) {
                    if (feeTypes[type]) {
                        items.fee = items.fee.add(Store.dec(servicePrice(String.valueOf(type))));
                    }
                }
            }
            return items;
        }
        case "4":
        case "6": {
            // the old rescue (getMeal cid 4) and used-car (cid 9) check forms: the chosen option
            JSONObject check = store.find("4".equals(source) ? "rescue_checks" : "used_car_checks", "id", mealId);
            if (check == null) {
                break;
            }
            items.add(Store.str(check, "name"), Store.str(check, "price"), 1);
            return items;
        }
        case "5": {
            // the old partner-store form: the store's service (by_id) times its count
            JSONObject major = store.find("store_majors", "id", r.get("by_id"));
            if (major == null || !Store.str(major, "store_id").equals(r.get("store_id"))) {
                break;
            }
            items.add(Store.str(major, "name"), Store.str(major, "price"), Math.max(1, Store.count(r.get("by_num"), 1)));
            return items;
        }
        case "13":
        case "14": {
            JSONObject oil = store.find("oil_products", "id", mealId);
            if (oil == null) {
                break;
            }
            int number = Math.max(1, Store.count(r.get("num"), 1));
            items.add(Store.str(oil, "title"), Store.str(oil, "sales_price"), number);
            items.take("oil_products", mealId, "stock", number);
            items.fee = Store.dec(serviceFee);
            return items;
        }
        default:
            break;
        }
        message[0] = "商品不存在或已下架";
        return null;
    }

    private String servicePrice(String type) {
        JSONObject price = store.find("service_prices", "type", type);
        return price == null ? "0" : Store.str(price, "price");
    }

    private Reply suborder(Request r) throws JSONException {
        JSONObject member = store.find("members", "uid", r.get("user_id"));
        if (member == null) {
            return fail("请先登录");
        }
        String[] message = new String[1];
        Items items = items(r, message);
        if (items == null) {
            return fail(message[0]);
        }
        // stock
        for (int i = 0; i < items.stock.length(); i++) {
            JSONObject move = items.stock.getJSONObject(i);
            JSONObject record = store.find(move.getString("table"), "id", move.getString("id"));
            if (Store.count(Store.str(record, move.getString("field")), 0) < move.getInt("number")) {
                return fail("库存不足");
            }
        }
        // time slot
        String day = r.get("ytime");
        String slotId = r.get("yid");
        String slotName = "";
        String scope = "";
        if (!day.isEmpty() && !"电商".equals(day) && !slotId.isEmpty() && !"-1".equals(slotId)) {
            JSONObject slot = store.find("time_slots", "id", slotId);
            if (slot == null) {
                return fail("请选择预约时间");
            }
            scope = slotScope(r);
            if (booked(scope, day, slotId) >= Store.count(Store.str(slot, "capacity"), 0)) {
                return fail("该时间段已经约满,请重新选择");
            }
            slotName = Store.str(slot, "name");
        }
        // deductions
        String source = r.get("order_source");
        JSONObject coupon = null;
        String couponId = r.get("coupon_id");
        if (!couponId.isEmpty() && !"0".equals(couponId)) {
            coupon = store.find("coupons", "id", couponId);
            if (coupon == null || !Store.str(coupon, "uid").equals(Store.str(member, "uid"))
                    || !"0".equals(couponStatus(coupon)) || !fits(coupon, couponModule(source), r.get("meal_id"))) {
                return fail("该优惠券不可用");
            }
        }
        int points = Math.max(0, Store.count(r.get("integral"), 0));
        BigDecimal evalue = Store.dec(r.get("evalue")).max(BigDecimal.ZERO);
        if (points > Store.count(Store.str(member, "integral"), 0)) {
            return fail("积分不足");
        }
        if (evalue.compareTo(Store.dec(Store.str(member, "evalue"))) > 0) {
            return fail("E币余额不足");
        }
        BigDecimal couponCash = coupon == null || "1".equals(r.get("destatus")) ? BigDecimal.ZERO
                : Store.dec(Store.str(coupon, "cash"));
        BigDecimal total = items.total.add(items.fee);
        BigDecimal amount = total.subtract(couponCash).subtract(evalue)
                .subtract(new BigDecimal(points).divide(new BigDecimal(100)));
        if (amount.signum() < 0) {
            amount = BigDecimal.ZERO;
        }

        // the order
        String orderId = store.nextId("orders", "order_id");
        String orderSn = newOrderSn();
        JSONObject shop = store.find("stores", "id", r.get("store_id"));
        String plate = "null".equals(r.get("car_plate")) ? "" : r.get("car_plate");
        JSONObject order = new JSONObject();
        order.put("order_id", orderId);
        order.put("order_sn", orderSn);
        order.put("ytime", day);
        order.put("yyname", slotName);
        order.put("yid", slotId);
        order.put("slot_scope", scope);
        order.put("user_id", Store.str(member, "uid"));
        order.put("order_status", "0");
        order.put("shipping_status", "0");
        order.put("shipping_time", "");
        order.put("pay_status", amount.signum() == 0 ? "1" : "0");
        order.put("trade_no", "");
        order.put("pay", r.get("pay").isEmpty() ? "4" : r.get("pay"));
        order.put("goods_amount", Store.money(amount));
        order.put("add_time", String.valueOf(Store.nowSeconds()));
        order.put("province", r.get("province"));
        order.put("city", r.get("city"));
        order.put("area", "");
        order.put("address", r.get("address"));
        order.put("order_source", source);
        order.put("store_id", shop == null ? "0" : Store.str(shop, "id"));
        order.put("order_client", r.get("app_type"));
        order.put("app_type", r.get("app_type"));
        order.put("store_account", "");
        order.put("store_item_id", "");
        order.put("evalu_status", "0");
        order.put("store_area", shop == null ? "" : Store.str(shop, "area"));
        order.put("store_city", shop == null ? "" : Store.str(shop, "city"));
        order.put("store_name", shop == null ? "" : Store.str(shop, "name"));
        order.put("store_province", shop == null ? "" : Store.str(shop, "province"));
        order.put("store_address", shop == null ? "" : Store.str(shop, "address"));
        order.put("store_image", shop == null ? "" : Store.str(shop, "image"));
        order.put("expressid", "");
        order.put("expressno", "");
        order.put("car_number", plate + r.get("car_plate1"));
        order.put("deposit", items.deposit);
        order.put("destatus", r.get("destatus").isEmpty() ? "0" : r.get("destatus"));
        order.put("sqtime", "");
        order.put("store_time", "");
        order.put("meal_id", r.get("meal_id"));
        order.put("service", r.get("service"));
        order.put("items_total", Store.money(items.total));
        order.put("service_fee", Store.money(items.fee));
        order.put("coupon_id", coupon == null ? "0" : couponId);
        order.put("coupon_cash", Store.money(couponCash));
        order.put("integral_used", String.valueOf(points));
        order.put("evalue_used", Store.money(evalue));
        order.put("goods", items.goods);
        order.put("stock_moves", items.stock);
        JSONObject sent = new JSONObject();
        for (String key : r.params.keySet()) {
            sent.put(key, r.get(key));
        }
        order.put("request", sent);
        store.table("orders").add(order);

        // what the order takes
        moveStock(items.stock, -1);
        if (points > 0) {
            member.put("integral", String.valueOf(Store.count(Store.str(member, "integral"), 0) - points));
            addIntegralRecord(member, orderSn, "订单抵扣积分", "-" + points);
        }
        if (evalue.signum() > 0) {
            member.put("evalue", Store.money(Store.dec(Store.str(member, "evalue")).subtract(evalue)));
            addEvalueRecord(member, orderSn, Store.money(evalue), "2");
        }
        if (coupon != null) {
            coupon.put("status", "2");
            coupon.put("orderid", orderSn);
        }

        JSONObject result = new JSONObject();
        result.put("order_id", orderId);
        result.put("order_sn", orderSn);
        result.put("goods_amount", Store.money(amount));
        result.put("order_source", source);
        result.put("pay", Store.str(order, "pay"));
        return ok(result);
    }

    private String newOrderSn() {
        String day = Store.today().replace("-", "");
        int seq = store.table("orders").size() + 1;
        String sn;
        do {
            sn = day + String.format("%05d", seq++);
        } while (store.find("orders", "order_sn", sn) != null);
        return sn;
    }

    /** Applies the stock moves: direction -1 takes (stock down, sales up), +1 gives back. */
    private void moveStock(JSONArray moves, int direction) throws JSONException {
        for (int i = 0; i < moves.length(); i++) {
            JSONObject move = moves.getJSONObject(i);
            JSONObject record = store.find(move.getString("table"), "id", move.getString("id"));
            if (record == null) {
                continue;
            }
            String field = move.getString("field");
            int number = move.getInt("number");
            record.put(field, String.valueOf(Store.count(Store.str(record, field), 0) + direction * number));
            if (record.has("sales_num")) {
                record.put("sales_num", String.valueOf(Math.max(0, Store.count(Store.str(record, "sales_num"), 0) - direction * number)));
            }
        }
    }

    private void addIntegralRecord(JSONObject member, String orderSn, String subject, String points) throws JSONException {
        JSONObject record = new JSONObject();
        record.put("id", store.nextId("integral_records", "id"));
        record.put("uid", Store.str(member, "uid"));
        record.put("order_sn", orderSn);
        record.put("subject", subject);
        record.put("integral", points);
        record.put("time", String.valueOf(Store.nowSeconds()));
        store.table("integral_records").add(record);
    }

    /** status "1" money in (card, refund), "2" money spent on an order. */
    private void addEvalueRecord(JSONObject member, String number, String amount, String status) throws JSONException {
        JSONObject record = new JSONObject();
        record.put("id", store.nextId("evalue_records", "id"));
        record.put("uid", Store.str(member, "uid"));
        record.put("order_sn", number);
        record.put("amount", amount);
        record.put("create_time", Store.nowText());
        record.put("status", status);
        store.table("evalue_records").add(record);
    }

    private Reply getOrder(Request r) throws JSONException {
        List<JSONObject> orders = store.where("orders", "user_id", r.get("uid"));
        Collections.sort(orders, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject b) {
                int byTime = Long.compare(Store.count(Store.str(b, "add_time"), 0), Store.count(Store.str(a, "add_time"), 0));
                return byTime != 0 ? byTime : Integer.compare(Store.count(Store.str(b, "order_id"), 0),
                        Store.count(Store.str(a, "order_id"), 0));
            }
        });
        JSONArray rows = new JSONArray();
        JSONArray goods = new JSONArray();
        for (JSONObject order : orders) {
            JSONObject row = pick(order, ORDER);
            row.put("order_status", Store.count(Store.str(order, "order_status"), 0));
            row.put("shipping_status", Store.count(Store.str(order, "shipping_status"), 0));
            row.put("store_id", Store.count(Store.str(order, "store_id"), 0));
            row.put("add_time", Long.parseLong(Store.str(order, "add_time")));
            rows.put(row);
            JSONArray lines = order.optJSONArray("goods");
            if (lines == null || lines.length() == 0) {
                goods.put("false");
            } else {
                JSONArray list = new JSONArray();
                for (int i = 0; i < lines.length(); i++) {
                    JSONObject line = pick(lines.getJSONObject(i), ORDER_GOODS);
                    line.put("order_id", Store.str(order, "order_sn"));
                    list.put(line);
                }
                goods.put(list);
            }
        }
        return envelope(rows.length() == 0 ? 0 : 1, rows, "return1", goods);
    }

    private Reply orderCancel(Request r) throws JSONException {
        JSONObject order = store.find("orders", "order_id", r.get("order_id"));
        String status = order == null ? "" : Store.str(order, "order_status");
        if (order == null || !("0".equals(status) || "2".equals(status)) || !"0".equals(Store.str(order, "shipping_status"))) {
            return envelope(0, 0);
        }
        order.put("order_status", "-1");
        JSONObject member = store.find("members", "uid", Store.str(order, "user_id"));
        String orderSn = Store.str(order, "order_sn");
        int points = Store.count(Store.str(order, "integral_used"), 0);
        BigDecimal evalue = Store.dec(Store.str(order, "evalue_used"));
        if (member != null && points > 0) {
            member.put("integral", String.valueOf(Store.count(Store.str(member, "integral"), 0) + points));
            addIntegralRecord(member, orderSn, "取消订单退回积分", String.valueOf(points));
        }
        if (member != null && evalue.signum() > 0) {
            member.put("evalue", Store.money(Store.dec(Store.str(member, "evalue")).add(evalue)));
            addEvalueRecord(member, orderSn, Store.money(evalue), "1");
        }
        JSONObject coupon = store.find("coupons", "id", Store.str(order, "coupon_id"));
        if (coupon != null && orderSn.equals(Store.str(coupon, "orderid"))) {
            coupon.put("status", "0");
            coupon.put("orderid", "");
        }
        JSONArray moves = order.optJSONArray("stock_moves");
        if (moves != null) {
            moveStock(moves, 1);
        }
        return envelope(1, 1);
    }

    // ---- coupons and E-coins ----

    /** The coupon's status as the app shows it: an unused coupon past its end date reads "1" (expired). */
    private static String couponStatus(JSONObject coupon) {
        String status = Store.str(coupon, "status");
        if ("0".equals(status) && Store.str(coupon, "endtime").compareTo(Store.today()) < 0) {
            return "1";
        }
        return status;
    }

    private static boolean fits(JSONObject coupon, String module, String item) {
        String couponModule = Store.str(coupon, "module_id");
        String couponItem = Store.str(coupon, "item_id");
        return (couponModule.isEmpty() || "0".equals(couponModule) || couponModule.equals(module))
                && (couponItem.isEmpty() || "0".equals(couponItem) || couponItem.equals(item));
    }

    private JSONObject couponView(JSONObject coupon) throws JSONException {
        JSONObject view = pick(coupon, COUPON);
        view.put("status", couponStatus(coupon));
        return view;
    }

    private Reply getCoupons(Request r) throws JSONException {
        JSONArray rows = new JSONArray();
        for (JSONObject coupon : sorted(store.where("coupons", "uid", r.get("uid")), "sort")) {
            rows.put(couponView(coupon));
        }
        return envelope(rows.length() == 0 ? 0 : 1, rows);
    }

    private Reply getNormalCoupons(Request r) throws JSONException {
        if (r.get("uid").isEmpty() || store.find("members", "uid", r.get("uid")) == null) {
            return fail("false");
        }
        JSONArray usable = new JSONArray();
        JSONArray unusable = new JSONArray();
        for (JSONObject coupon : sorted(store.where("coupons", "uid", r.get("uid")), "sort")) {
            String status = couponStatus(coupon);
            if ("0".equals(status) && fits(coupon, r.get("module_id"), r.get("item_id"))) {
                usable.put(couponView(coupon));
            } else if (!"2".equals(status)) {
                unusable.put(couponView(coupon));
            }
        }
        return envelope(1, usable.length() == 0 ? "false" : usable, "return1", unusable.length() == 0 ? "false" : unusable);
    }

    private Reply activeCoupon(Request r) throws JSONException {
        JSONObject coupon = null;
        for (JSONObject row : store.table("coupons")) {
            if (Store.str(row, "coupons").equalsIgnoreCase(r.get("eno").trim())) {
                coupon = row;
            }
        }
        JSONObject member = store.find("members", "uid", r.get("uid"));
        if (coupon == null || member == null || r.get("eno").trim().isEmpty()) {
            return envelope(0, 0);
        }
        if (!Store.str(coupon, "uid").isEmpty()) {
            return envelope(1, 0);
        }
        coupon.put("uid", Store.str(member, "uid"));
        coupon.put("mobile", r.get("mobile").isEmpty() ? Store.str(member, "username") : r.get("mobile"));
        coupon.put("status", "0");
        coupon.put("active_time", Store.nowText());
        return envelope(1, 1);
    }

    /** Binds an E-coin card: its amount goes to the member's E-coins once (return 1, return1 the new balance). */
    private Reply bindEcoinCard(Request r) throws JSONException {
        JSONObject card = null;
        for (JSONObject row : store.table("ecoin_cards")) {
            if (Store.str(row, "eno").equalsIgnoreCase(r.get("eno").trim())) {
                card = row;
            }
        }
        JSONObject member = store.find("members", "uid", r.get("uid"));
        if (card == null || member == null || r.get("eno").trim().isEmpty()) {
            return envelope(0, 0, "return1", "", "return2", "");
        }
        if ("1".equals(Store.str(card, "used"))) {
            return envelope(1, 0, "return1", Store.str(member, "evalue"), "return2", "0.00");
        }
        card.put("used", "1");
        String amount = Store.money(Store.dec(Store.str(card, "amount")));
        member.put("evalue", Store.money(Store.dec(Store.str(member, "evalue")).add(Store.dec(amount))));
        addEvalueRecord(member, Store.str(card, "eno"), amount, "1");
        return envelope(1, 1, "return1", Store.str(member, "evalue"), "return2", amount);
    }

    // ---- addresses ----

    private static final String[] ADDRESS_FIELDS = {"name", "mobile", "province", "city", "area", "address"};

    private Reply addAddress(Request r) throws JSONException {
        String uid = r.get("member[uid]");
        if (store.find("members", "uid", uid) == null) {
            return fail("");
        }
        JSONObject address = new JSONObject();
        address.put("id", store.nextId("addresses", "id"));
        address.put("uid", uid);
        for (String key : ADDRESS_FIELDS) {
            address.put(key, r.get("member[" + key + "]"));
        }
        boolean first = store.where("addresses", "uid", uid).isEmpty();
        address.put("defaults", first || "1".equals(r.get("member[defaults]")) ? "1" : "0");
        store.table("addresses").add(address);
        if ("1".equals(Store.str(address, "defaults"))) {
            makeDefault(address);
        }
        return ok("");
    }

    private Reply editAddress(Request r) throws JSONException {
        JSONObject address = store.find("addresses", "id", r.get("id"));
        if (address == null) {
            return fail("");
        }
        for (String key : ADDRESS_FIELDS) {
            if (r.has("member[" + key + "]")) {
                address.put(key, r.get("member[" + key + "]"));
            }
        }
        if ("1".equals(r.get("member[defaults]"))) {
            makeDefault(address);
        }
        return ok("");
    }

    private Reply deleteAddress(Request r) throws JSONException {
        JSONObject address = store.find("addresses", "id", r.get("id"));
        if (address == null) {
            return fail("");
        }
        store.table("addresses").remove(address);
        return ok("");
    }

    private Reply defaultAddress(Request r) throws JSONException {
        JSONObject address = store.find("addresses", "id", r.get("id"));
        if (address == null || (!r.get("uid").isEmpty() && !r.get("uid").equals(Store.str(address, "uid")))) {
            return fail("");
        }
        makeDefault(address);
        return ok("");
    }

    /** The address becomes its member's default; the member's other addresses stop being it. */
    private void makeDefault(JSONObject address) throws JSONException {
        for (JSONObject other : store.where("addresses", "uid", Store.str(address, "uid"))) {
            other.put("defaults", other == address ? "1" : "0");
        }
    }

    // ---- evaluations and inspection reports ----

    private Reply evaluations(List<JSONObject> rows, Request r, boolean withScore) throws JSONException {
        List<JSONObject> all = newestFirst(rows, "evalua_time");
        int page = Math.max(1, Store.count(r.get("start_page"), 1));
        JSONArray list = new JSONArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(all.size(), page * PAGE_SIZE); i++) {
            list.put(pick(all.get(i), EVALUATION));
        }
        if (!withScore) {
            return ok(list);
        }
        return envelope(1, list, "return1", all.isEmpty() ? "0.0" : mean(all, "evalu_score"), "return2",
                String.valueOf(all.size()));
    }

    /** sub_store_eva (fields store[...]) and sub_product_eva (fields item[...]): keeps the evaluation, marks the order evaluated. */
    private Reply subEvaluation(Request r, String prefix, String table) throws JSONException {
        JSONObject order = store.find("orders", "order_id", r.get(prefix + "[order_id]"));
        if (order == null || "1".equals(Store.str(order, "evalu_status"))) {
            return fail("");
        }
        JSONObject member = store.find("members", "uid", Store.str(order, "user_id"));
        JSONObject evaluation = new JSONObject();
        evaluation.put("id", store.nextId(table, "id"));
        evaluation.put("order_id", Store.str(order, "order_id"));
        if ("store".equals(prefix)) {
            evaluation.put("store_id", r.has("store[store_id]") ? r.get("store[store_id]") : Store.str(order, "store_id"));
            for (String key : new String[] {"ontime", "service", "technical", "environ"}) {
                evaluation.put(key, r.get("store[" + key + "]"));
            }
        } else {
            evaluation.put("item_id", r.has("item[item_id]") ? r.get("item[item_id]") : Store.str(order, "meal_id"));
        }
        evaluation.put("uid", Store.str(order, "user_id"));
        evaluation.put("evalu_score", r.get(prefix + "[evalu_score]"));
        for (int i = 1; i <= 4; i++) {
            evaluation.put("pic" + i, r.get(prefix + "[pic" + i + "]"));
        }
        evaluation.put("content", r.get(prefix + "[content]"));
        evaluation.put("evalua_time", Store.nowText());
        evaluation.put("mobile", member == null ? "" : Store.str(member, "username"));
        store.table(table).add(evaluation);
        order.put("evalu_status", "1");
        return ok("");
    }

    private Reply getCheckBill(Request r) throws JSONException {
        JSONArray rows = new JSONArray();
        for (JSONObject bill : store.where("check_bills", "phone", r.get("phone"))) {
            JSONObject row = new JSONObject();
            for (String key : CHECK_BILL) {
                row.put(key, bill.has(key) ? Store.str(bill, key) : "");
            }
            rows.put(row);
        }
        return envelope(rows.length() == 0 ? 0 : 1, rows);
    }

    // ---- replies and lists ----

    private static Reply ok(Object value) throws JSONException {
        return envelope(1, value);
    }

    private static Reply fail(Object value) throws JSONException {
        return envelope(0, value);
    }

    /** {"response": response, "return": value} plus further keys and values (return1, ...). */
    private static Reply envelope(int response, Object value, Object... more) throws JSONException {
        JSONObject json = new JSONObject();
        json.put("response", response);
        json.put("return", value);
        for (int i = 0; i + 1 < more.length; i += 2) {
            json.put((String) more[i], more[i + 1]);
        }
        return Reply.json(json);
    }

    private static Reply one(JSONObject record, String[] keys) throws JSONException {
        return record == null ? fail("") : ok(pick(record, keys));
    }

    private static Reply listOrZero(List<JSONObject> rows, String[] keys) throws JSONException {
        return envelope(rows.isEmpty() ? 0 : 1, list(rows, keys));
    }

    static JSONObject pick(JSONObject record, String[] keys) throws JSONException {
        JSONObject view = new JSONObject();
        for (String key : keys) {
            view.put(key, Store.str(record, key));
        }
        return view;
    }

    static JSONArray list(List<JSONObject> records, String[] keys) throws JSONException {
        JSONArray array = new JSONArray();
        for (JSONObject record : records) {
            array.put(pick(record, keys));
        }
        return array;
    }

    private static String first(Request r, String name, String other) {
        return r.has(name) ? r.get(name) : r.get(other);
    }

    /** A copy of the rows sorted by the keys (numbers as numbers). */
    private static List<JSONObject> sorted(List<JSONObject> rows, final String... keys) {
        List<JSONObject> copy = new ArrayList<JSONObject>(rows);
        Collections.sort(copy, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject b) {
                for (String key : keys) {
                    String x = Store.str(a, key);
                    String y = Store.str(b, key);
                    int c = x.matches("\\d+") && y.matches("\\d+") ? Long.compare(Long.parseLong(x), Long.parseLong(y))
                            : x.compareTo(y);
                    if (c != 0) {
                        return c;
                    }
                }
                return 0;
            }
        });
        return copy;
    }

    private static List<JSONObject> newestFirst(List<JSONObject> rows, String key) {
        List<JSONObject> copy = sorted(rows, key, "id");
        Collections.reverse(copy);
        return copy;
    }

    /** Marks an order paid (pay/notify of the billing stand-in): order_sn, or order_sn + "y" for the balance. */
    JSONObject paid(String orderSn, String channel) throws JSONException {
        synchronized (store) {
            boolean balance = orderSn.endsWith("y");
            String sn = balance ? orderSn.substring(0, orderSn.length() - 1) : orderSn;
            JSONObject order = store.find("orders", "order_sn", sn);
            JSONObject reply = new JSONObject();
            if (order == null || "-1".equals(Store.str(order, "order_status"))) {
                reply.put("response", 0);
                reply.put("return", "");
                return reply;
            }
            order.put("pay_status", "1");
            order.put("pay", "weixin".equals(channel) ? "4" : "2");
            order.put("trade_no", channel + Store.nowSeconds());
            if (balance) {
                // deposit and balance both paid: the order no longer waits for its balance
                order.put("destatus", "2");
            }
            reply.put("response", 1);
            reply.put("return", sn);
            return reply;
        }
    }

    /** The stored order with all its fields (for tests), or null. */
    JSONObject order(String orderSn) {
        synchronized (store) {
            return store.find("orders", "order_sn", orderSn);
        }
    }
}
