"""Stand-in for the Zaldetra app's listings server (the Retrofit ZaldetraApiService).

Run: python3 stubs/api_server.py [port]   (default port 8787, binds 127.0.0.1 only)

Loads listings.json (next to this file) at start and keeps submitted listings, inquiries and
data requests in memory. Every reply is computed from that data and the request. Endpoints:
GET /api/listings, /api/market/pulse?region=, /api/valuation?action=evaluate, /api/inquiries,
/api/data-requests; POST /api/inquiries, /api/data-requests, /api/listings/direct.
Errors: {"success": false, "error": "<Arabic message>"} with status 400 or 404.
"""
import json
import os
import re
import sys
import threading
from datetime import datetime, timezone
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, quote, urlparse

COUNTRIES = {"EG": ("مصر", "EGP"), "AE": ("الإمارات", "AED"), "KW": ("الكويت", "KWD"),
             "QA": ("قطر", "QAR"), "SA": ("السعودية", "SAR")}
PROPERTY_TYPES = ["شقة", "فيلا", "دوبلكس", "أرض", "مكتب", "محل"]
DEAL_AR = {"DEAL_HOT": "صفقة ممتازة", "OVERPRICED": "سعر مرتفع", "FAIR_MARKET": "سعر عادل"}
SPEED_AR = {"DEAL_HOT": "بيع سريع متوقع خلال 2 إلى 4 أسابيع",
            "FAIR_MARKET": "مدة بيع متوقعة من شهر إلى 3 أشهر",
            "OVERPRICED": "قد يستغرق البيع أكثر من 4 أشهر ما لم يُخفض السعر"}

with open(os.path.join(os.path.dirname(os.path.abspath(__file__)), "listings.json"), encoding="utf-8") as f:
    LISTINGS = json.load(f)
INQUIRIES, DATA_REQUESTS = [], []
COUNTERS = {"deal": 0, "thread": 0, "dr": 0, "direct": 0}
LOCK = threading.Lock()


class ApiError(Exception):
    def __init__(self, status, message):
        super().__init__(message)
        self.status, self.message = status, message


def next_id(name):
    COUNTERS[name] += 1
    return COUNTERS[name]


def resolve_country(value):
    """Country code from a code ("eg") or an Arabic name ("مصر"); None when unknown."""
    value = (value or "").strip()
    if value.upper() in COUNTRIES:
        return value.upper()
    return next((code for code, (name, _) in COUNTRIES.items() if name == value), None)


def to_number(text, name, kind=float):
    if text is None or str(text).strip() == "":
        return None
    try:
        return kind(str(text).strip())
    except ValueError:
        raise ApiError(400, "قيمة غير صالحة للحقل %s" % name)


def ppsqm(l):
    price, area = l.get("price"), l.get("areaSqm")
    return price / area if price and area and price > 0 and area > 0 else None


def avg(values):
    values = [v for v in values if v is not None]
    return sum(values) / len(values) if values else None


def sale_offers(listings):
    return [l for l in listings if l.get("listingType") == "OFFER" and l.get("transactionType") == "SALE"
            and ppsqm(l) is not None]


def place_of(l):
    loc = l.get("location") or {}
    return loc.get("city") or "", loc.get("district") or ""


def market_avg(country, place):
    """Average price/m² of sale offers in country+place, falling back to the country, then all."""
    pool = sale_offers(LISTINGS)
    in_country = [l for l in pool if not country or l.get("country") == country]
    in_place = [l for l in in_country if place and place in place_of(l)]
    for candidates in (in_place, in_country, pool):
        if candidates:
            return avg(ppsqm(l) for l in candidates)
    return None


def judge(user, market):
    diff = round((user - market) / market * 100, 1)
    status = "DEAL_HOT" if diff <= -10 else "OVERPRICED" if diff >= 10 else "FAIR_MARKET"
    return status, diff


def with_valuation(l):
    """A copy of the listing with a valuation computed against its city's market."""
    if ppsqm(l) is None or l.get("listingType") != "OFFER" or l.get("transactionType") != "SALE":
        return l
    market = market_avg(l.get("country"), place_of(l)[0])
    status, diff = judge(ppsqm(l), market)
    return dict(l, valuation={"dealStatus": status, "dealStatusAr": DEAL_AR[status], "diffPercent": diff,
                              "marketAvgPricePerSqm": round(market)})


def get_listings(q):
    tier = q.get("tier") if q.get("tier") in ("verified", "raw") else "all"
    page, limit = max(1, to_number(q.get("page"), "page", int) or 1), to_number(q.get("limit"), "limit", int) or 20
    limit = min(max(limit, 1), 100)
    search = (q.get("search") or "").strip().lower()
    country = q.get("country") and (resolve_country(q["country"]) or q["country"].strip())
    min_p, max_p = to_number(q.get("minPrice"), "minPrice"), to_number(q.get("maxPrice"), "maxPrice")
    beds = to_number(q.get("bedrooms"), "bedrooms", int)
    exact = [l for l in LISTINGS if search and search in
             (str(l.get("id", "")).lower(), str(l.get("intakeId", "")).lower(), str(l.get("referenceCode", "")).lower())]

    def keep(l):
        loc = l.get("location") or {}
        if search and not exact:
            fields = [l.get("id"), l.get("referenceCode"), l.get("title"), l.get("description"),
                      l.get("agentName"), loc.get("displayAddress")]
            if not any(search in str(v or "").lower() for v in fields):
                return False
        for param, value in (("city", loc.get("city")), ("district", loc.get("district"))):
            if q.get(param) and q[param].strip() not in (value or ""):
                return False
        for param in ("transactionType", "listingType", "propertyType"):
            if q.get(param) and q[param].strip().upper() != str(l.get(param) or "").upper():
                return False
        price = l.get("price")
        if (min_p is not None or max_p is not None) and price is None:
            return False
        return ((not country or l.get("country") == country) and (min_p is None or price >= min_p)
                and (max_p is None or price <= max_p) and (beds is None or l.get("bedrooms") == beds))

    matches = [l for l in (exact or LISTINGS) if keep(l)]
    wanted = {"verified": "TIER_B", "raw": "TIER_A"}.get(tier)
    tiered = [l for l in matches if not wanted or l.get("tier") == wanted]
    sort_by = q.get("sortBy") or "NEWEST"
    tiered.sort(key=lambda l: l.get("createdAt") or "", reverse=True)
    if sort_by in ("PRICE_ASC", "PRICE_DESC"):
        priced = sorted((l for l in tiered if l.get("price") is not None), key=lambda l: l["price"],
                        reverse=sort_by == "PRICE_DESC")
        tiered = priced + [l for l in tiered if l.get("price") is None]
    elif sort_by == "HOT_DEAL":
        tiered.sort(key=lambda l: (with_valuation(l).get("valuation") or {}).get("dealStatus") != "DEAL_HOT")
    total = len(tiered)
    return 200, {"success": True, "tier": tier,
                 "listings": [with_valuation(l) for l in tiered[(page - 1) * limit:page * limit]],
                 "tierACount": sum(l.get("tier") == "TIER_A" for l in matches),
                 "tierBCount": sum(l.get("tier") == "TIER_B" for l in matches),
                 "pagination": {"page": page, "limit": limit, "total": total,
                                "totalPages": max(1, -(-total // limit))}}


def demand(listings, inquiries):
    requests = sum(l.get("listingType") == "REQUEST" for l in listings)
    return min(100, round(40 + 60 * requests / max(1, len(listings)) + 5 * inquiries))


def market_pulse(q):
    code = resolve_country(q.get("region"))
    listings = [l for l in LISTINGS if code and l.get("country") == code]
    if not listings:
        raise ApiError(404, "لا توجد بيانات سوق لهذه المنطقة")
    inquiries = [r for r in INQUIRIES + DATA_REQUESTS if r["country"] == code]
    latest_year = max((l.get("createdAt") or "0000")[:4] for l in LISTINGS)
    cities = list(dict.fromkeys(place_of(l)[0] for l in listings if place_of(l)[0]))
    indices = []
    for n, city in enumerate(cities, 1):
        in_city = [l for l in listings if place_of(l)[0] == city]
        sales = sale_offers(in_city)
        recent = avg(ppsqm(l) for l in sales if (l.get("createdAt") or "")[:4] == latest_year)
        earlier = avg(ppsqm(l) for l in sales if (l.get("createdAt") or "0000")[:4] < latest_year)
        growth = round((recent - earlier) / earlier * 100, 1) if recent and earlier else 0.0
        indices.append({"id": "%s-%d" % (code.lower(), n), "nameAr": city, "cityNameAr": COUNTRIES[code][0],
                        "avgPricePerSqm": round(avg(ppsqm(l) for l in sales) or 0),
                        "demandScore": demand(in_city, sum(r["city"] == city for r in inquiries)),
                        "annualGrowthPercent": growth})
    best = max(indices, key=lambda d: d["annualGrowthPercent"]) if indices else None
    return 200, {"success": True, "countryCode": code, "countryNameAr": COUNTRIES[code][0],
                 "currency": COUNTRIES[code][1],
                 "avgPricePerSqm": round(avg(ppsqm(l) for l in sale_offers(listings)) or 0),
                 "buyerDemandScore": demand(listings, len(inquiries)),
                 "highestGrowthDistrict": best["nameAr"] if best else "",
                 "offerCount": sum(l.get("listingType") == "OFFER" for l in listings),
                 "requestCount": sum(l.get("listingType") == "REQUEST" for l in listings),
                 "districtIndices": indices}


def valuation(q):
    if (q.get("action") or "evaluate") != "evaluate":
        raise ApiError(400, "الإجراء غير مدعوم")
    price, area = to_number(q.get("price"), "price"), to_number(q.get("area"), "area")
    if not price or not area or price <= 0 or area <= 0:
        raise ApiError(400, "يجب إدخال السعر والمساحة بقيم أكبر من صفر")
    code = resolve_country(q.get("country"))
    place = (q.get("district") or "").strip()  # matched against a listing's city or district
    market = market_avg(code, place)
    if not market:
        raise ApiError(404, "لا توجد بيانات سوق كافية للتقييم")
    user = price / area
    status, diff = judge(user, market)
    currency = COUNTRIES[code][1] if code else ""
    where = place or (COUNTRIES[code][0] if code else "السوق")
    summary = "سعر المتر المطلوب %s %s مقابل متوسط %s %s للمتر في %s، أي %s%% %s من متوسط السوق." % (
        format(round(user), ","), currency, format(round(market), ","), currency, where, abs(diff),
        "أقل" if diff < 0 else "أعلى")
    return 200, {"success": True, "valuation": {
        "dealStatus": status, "dealStatusAr": DEAL_AR[status], "diffPercent": diff,
        "userPricePerSqm": round(user, 2), "marketAvgPricePerSqm": round(market, 2),
        "dealSummaryText": re.sub(r" +", " ", summary), "salesSpeedEstimate": SPEED_AR[status]}}


def contact(body):
    """Validates the shared inquiry fields; returns (listing, name, record-base)."""
    if not str(body.get("phone") or "").strip():
        raise ApiError(400, "رقم الهاتف مطلوب")
    ids = [str(body.get(k)).strip() for k in ("listingId", "intakeId") if str(body.get(k) or "").strip()]
    listing = next((l for l in LISTINGS if l.get("id") in ids or l.get("intakeId") in ids), None)
    if not listing:
        raise ApiError(404, "العقار غير موجود")
    name = str(body.get("name") or "").strip() or "عميل"
    record = {k: body.get(k) for k in ("listingId", "intakeId", "name", "phone", "identityRole", "visitorType", "notes")}
    record.update(resolvedListingId=listing["id"], country=listing.get("country"), city=place_of(listing)[0],
                  createdAt=datetime.now(timezone.utc).strftime("%Y-%m-%dT%H:%M:%SZ"))
    return listing, name, record


def wa_url(listing, text):
    digits = re.sub(r"\D", "", str(listing.get("agentPhone") or ""))
    return "https://wa.me/%s?text=%s" % (digits, quote(text))


def inquiry(body):
    listing, name, record = contact(body)
    record.update(dealId="DEAL-%d" % next_id("deal"), threadId="TH-%d" % next_id("thread"))
    INQUIRIES.append(record)
    text = "مرحباً، أنا %s، أستفسر عن العقار %s - %s" % (name, listing.get("referenceCode") or listing["id"], listing.get("title"))
    return 200, {"success": True, "whatsappUrl": wa_url(listing, text), "threadId": record["threadId"],
                 "dealId": record["dealId"], "message": "تم تسجيل استفسارك وسيتم التواصل معك قريباً"}


def data_request(body):
    items = [str(i).strip() for i in (body.get("requestedItems") or []) if str(i).strip()]
    if not str(body.get("phone") or "").strip() or not items:
        raise ApiError(400, "رقم الهاتف والبيانات المطلوبة إلزامية")
    listing, name, record = contact(body)
    record.update(requestedItems=items, dealId="DR-%d" % next_id("dr"))
    DATA_REQUESTS.append(record)
    text = "مرحباً، أنا %s، أطلب استكمال بيانات العقار %s - %s: %s" % (
        name, listing.get("referenceCode") or listing["id"], listing.get("title"), "، ".join(items))
    return 200, {"success": True, "whatsappUrl": wa_url(listing, text), "dealId": record["dealId"],
                 "message": "تم إرسال طلب استكمال البيانات"}


def first_number(pattern, text):
    m = re.search(pattern, text)
    if not m:
        return None
    value = float(m.group(1).replace(",", "").replace("،", ""))
    return value * {"مليون": 1e6, "ألف": 1e3, "الف": 1e3}.get(m.group(2) if m.lastindex > 1 else None, 1)


def direct_listing(body):
    raw, phone = str(body.get("rawText") or "").strip(), str(body.get("phone") or "").strip()
    if not raw or not phone:
        raise ApiError(400, "نص الإعلان ورقم الهاتف مطلوبان")
    text = raw.translate(str.maketrans("٠١٢٣٤٥٦٧٨٩", "0123456789"))
    price = first_number(r"(?:السعر|بسعر)\s*[:：]?\s*(\d[\d,،]*(?:\.\d+)?)\s*(مليون|ألف|الف)?", text)
    area = first_number(r"(\d+(?:\.\d+)?)\s*(?:متر|م²|م2|م)(?![\u0621-\u064A])", text) or \
        first_number(r"المساحة\s*[:：]?\s*(\d+(?:\.\d+)?)", text)
    code = resolve_country(body.get("country")) or "EG"
    n = next_id("direct")
    lid = "direct-%d" % n
    listing_type = str(body.get("listingType") or "OFFER").upper()
    listing = {
        "id": lid, "intakeId": lid, "referenceCode": "ZD-%05d" % (90000 + n), "tier": "TIER_A", "tierName": "خام",
        "badge": None, "status": "ACTIVE", "listingType": listing_type if listing_type in ("OFFER", "REQUEST") else "OFFER",
        "title": next(line.strip() for line in raw.splitlines() if line.strip())[:60], "description": raw,
        "transactionType": "RENT" if ("إيجار" in raw or "ايجار" in raw) else "SALE",
        "propertyType": next((t for t in PROPERTY_TYPES if t in raw), None),
        "price": price, "pricePerSqm": round(price / area) if price and area else None,
        "currency": COUNTRIES[code][1], "bedrooms": None, "bathrooms": None, "areaSqm": area, "finishing": None,
        "location": {"displayAddress": "، ".join(x for x in (body.get("area"), body.get("city"), COUNTRIES[code][0]) if x),
                     "city": (body.get("city") or body.get("area") or "").strip() or None,
                     "district": (body.get("area") or "").strip() or None, "latitude": None, "longitude": None},
        "images": [], "agentPhone": phone, "agentName": str(body.get("name") or "").strip() or None,
        "confidence": 50.0, "createdAt": datetime.now(timezone.utc).strftime("%Y-%m-%dT%H:%M:%SZ"), "country": code}
    LISTINGS.append(listing)
    return 200, {"success": True, "intakeId": lid, "referenceCode": listing["referenceCode"],
                 "message": "تم استلام إعلانك برقم مرجعي %s وسيظهر في قائمة العقارات" % listing["referenceCode"]}


GET_ROUTES = {"/api/listings": get_listings, "/api/market/pulse": market_pulse, "/api/valuation": valuation,
              "/api/inquiries": lambda q: (200, {"success": True, "inquiries": INQUIRIES}),
              "/api/data-requests": lambda q: (200, {"success": True, "dataRequests": DATA_REQUESTS})}
POST_ROUTES = {"/api/inquiries": inquiry, "/api/data-requests": data_request, "/api/listings/direct": direct_listing}


class Handler(BaseHTTPRequestHandler):
    def handle_request(self, routes, with_body):
        url = urlparse(self.path)
        route = routes.get(url.path.rstrip("/") or "/")
        try:
            if not route:
                raise ApiError(404, "المسار غير موجود")
            if with_body:
                try:
                    arg = json.loads(self.rfile.read(int(self.headers.get("Content-Length") or 0)) or b"{}")
                except (ValueError, UnicodeDecodeError):
                    raise ApiError(400, "صيغة JSON غير صالحة")
                if not isinstance(arg, dict):
                    raise ApiError(400, "صيغة JSON غير صالحة")
            else:
                arg = {k: v[-1] for k, v in parse_qs(url.query).items()}
            with LOCK:
                status, payload = route(arg)
        except ApiError as e:
            status, payload = e.status, {"success": False, "error": e.message}
        data = json.dumps(payload, ensure_ascii=False).encode("utf-8")
        self.send_response(status)
        self.send_header("Content-Type", "application/json; charset=utf-8")
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def do_GET(self):
        self.handle_request(GET_ROUTES, False)

    def do_POST(self):
        self.handle_request(POST_ROUTES, True)

    def log_message(self, *args):
        pass


if __name__ == "__main__":
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 8787
    print("Listings stand-in on http://127.0.0.1:%d/" % port, flush=True)
    ThreadingHTTPServer(("127.0.0.1", port), Handler).serve_forever()
