"""Stand-in for the app's backend (the PHP API that ApiHelper posts to).

It answers POST .../iphone_setpost.php?action=<action> and POST .../send_link.php with form fields,
routing on the last path segment, and does the real work on its own in-memory state, loaded from
seed.json beside it at start (users, comedians, videos, live shows and recordings, publishers,
social links, upcoming shows, follows, likes). Nothing is written back to disk.
It also stands in for Branch's link service (POST v1/url, v1/install, v1/open with JSON), over HTTPS on
the same port with tls.pem beside it, since Branch's SDK calls only https addresses.

Start: python3 stubs/backend/server.py PORT   (0: any free port)
When ready it prints one line, "listening on 127.0.0.1:<port>". Stop with SIGTERM or Ctrl-C.
"""
import json
import os
import random
import signal
import socket
import ssl
import sys
import threading
import time
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlsplit

with open(os.path.join(os.path.dirname(os.path.abspath(__file__)), "seed.json")) as f:
    DB = json.load(f)
USERS, VIDEOS, STREAMS, PUBLISHERS = DB["users"], DB["videos"], DB["streams"], DB["publishers"]
FOLLOWS = {tuple(x) for x in DB["follows"]}  # (user_id, comedian_id)
STREAM_LIKES = {tuple(x) for x in DB["stream_likes"]}  # (user_id, stream_id)
INTERACTIONS = {}  # user_id -> {video_id: 0 skip, 1 like, 2 dislike}
for uid, vid, st in DB["interactions"]:
    INTERACTIONS.setdefault(uid, {})[vid] = st
MESSAGES, SUGGESTIONS = [], []
LINKS = {}  # Branch link number -> the data it was created with
LOCK = threading.Lock()
USER_FIELDS = ("id", "username", "name", "email", "address", "photo_url", "website", "date_created",
               "utype", "push_enabled", "is_verified")


def find(items, id_):
    return next((x for x in items if x["id"] == id_), None)


def user_by_email(email):
    return next((u for u in USERS if u["email"].lower() == email.strip().lower()), None)


def live_user(id_):
    u = find(USERS, id_)
    return u if u and u["state"] == "active" else None


def out_user(u):
    return {k: u[k] for k in USER_FIELDS}


def users_answer(u):
    return {"status": "success", "users": [out_user(u)]}


def comedians():
    return [u for u in USERS if u["utype"] != 0 and u["state"] == "active"]


def out_video(v):
    c = find(USERS, v["comedian_id"]) or {}
    return dict(v, name=c.get("name", ""), photo_url=c.get("photo_url", ""), is_verified=c.get("is_verified", "0"))


def video_likes(vid):
    return sum(1 for m in INTERACTIONS.values() if m.get(vid) == 1)


def out_stream(s):
    p = find(PUBLISHERS, s["publisher_id"]) or {}
    return dict(s, name=p.get("name", ""))


def is_recording(s):
    return s["is_recorded"] == "1" and s["recording_approved"] == "1" and s["video_url"] != ""


def streams_answer(streams, key=""):
    streams = [s for s in streams if key.lower() in s["title"].lower()]
    return {"status": "success",
            "data": [out_stream(s) for s in streams if s["is_completed"] == "0" and not is_recording(s)],
            "recording": [out_stream(s) for s in streams if is_recording(s)]}


def need_user(f):
    u = live_user(f.get("user_id", ""))
    if u is None:
        raise LookupError
    return u


def signin(f):
    u = user_by_email(f.get("email", ""))
    if u is None or u["password"] != f.get("password"):
        return {"status": "error"}
    if u["state"] == "deleted":
        return {"status": "deleted_user"}
    if u["state"] == "disabled":
        return {"status": "disabled_user"}
    return users_answer(u)


def register_user(f):
    if user_by_email(f.get("email", "")):
        return {"status": "already_exist"}
    u = {"id": str(max(int(x["id"]) for x in USERS) + 1), "username": f.get("username", ""),
         "name": f.get("username", ""), "email": f.get("email", "").strip(), "password": f.get("password", ""),
         "utype": 0, "is_verified": "0", "website": "", "photo_url": "", "state": "active", "address": "",
         "push_enabled": 1, "date_created": str(int(time.time()))}
    USERS.append(u)
    return users_answer(u)


def send_verify_email(f):
    return {"status": "success", "code": "%06d" % random.randrange(1000000)}


def send_link(f):
    u = user_by_email(f.get("email", ""))
    return {"status": "success" if u and u["state"] != "deleted" else "wrong_email"}


def edit_address(f):
    u = need_user(f)
    u.update(address=f.get("address", ""), lat=f.get("lat", ""), lng=f.get("lng", ""))
    return users_answer(u)


def edit_profile(f):
    u = need_user(f)
    other = user_by_email(f.get("email", ""))
    if other and other is not u:
        return {"status": "already_exist"}
    u.update(email=f.get("email", "").strip(), username=f.get("username", ""), name=f.get("username", ""))
    return users_answer(u)


def change_password(f):
    u = need_user(f)
    if u["password"] != f.get("old_pass"):
        return {"status": "incorrect_password"}
    u["password"] = f.get("new_pass", "")
    return users_answer(u)


def edit_push_setting(f):
    u = need_user(f)
    u["push_enabled"] = 1 if f.get("status") == "1" else 0
    return users_answer(u)


def delete_account(f):
    need_user(f)["state"] = "deleted"
    return {"status": "success"}


def contactus(f):
    MESSAGES.append({k: f.get(k, "") for k in ("user_id", "name", "email", "subject", "description")})
    return {"status": "success"}


def suggest_comedian(f):
    SUGGESTIONS.append({"user_id": f.get("user_id", ""), "comedian_name": f.get("comedian_name", "")})
    return {"status": "success"}


def get_video(f):
    seen = INTERACTIONS.get(f.get("user_id", "0"), {})
    return {"status": "success", "data": [out_video(v) for v in VIDEOS if v["id"] not in seen],
            "data2": [out_video(v) for v in VIDEOS if v["id"] in seen]}


def get_one_video(f):
    if f.get("is_live_recording") == "yes":
        s = find(STREAMS, f.get("video_id", ""))
        return {"status": "success", "data": [out_stream(s)]} if s else {"status": "error", "data": []}
    v = find(VIDEOS, f.get("video_id", ""))
    return {"status": "success", "data": [out_video(v)]} if v else {"status": "error", "data": []}


def add_video_interaction(f):
    u = need_user(f)
    mine = INTERACTIONS.setdefault(u["id"], {})
    for vid, st in zip(f.get("video_ids_str", "").split(","), f.get("interactions_str", "").split(",")):
        if find(VIDEOS, vid) and st in ("0", "1", "2"):
            mine[vid] = int(st)
    return {"status": "success", "liked_count": str(sum(1 for s in mine.values() if s == 1))}


def get_top_liked_video(f):
    top = sorted((v for v in VIDEOS if video_likes(v["id"]) > 0), key=lambda v: -video_likes(v["id"]))
    return {"status": "success", "data": [out_video(v) for v in top[:10]]}


def get_favorites(f):
    mine = INTERACTIONS.get(f.get("user_id", ""), {})
    return {"status": "success", "data": [out_video(v) for v in VIDEOS if mine.get(v["id"]) == 1]}


def get_top_liked_comedians(f):
    likes = lambda c: sum(video_likes(v["id"]) for v in VIDEOS if v["comedian_id"] == c["id"])
    return {"status": "success", "users": [out_user(c) for c in sorted(comedians(), key=lambda c: -likes(c))[:10]]}


def search_comedian(f):
    key = f.get("filter_key", "").lower()
    return {"status": "success", "users": [out_user(c) for c in comedians() if key in c["name"].lower()]}


def get_comedian_profile(f):
    c = live_user(f.get("comedian_id", ""))
    if c is None:
        return {"status": "error"}
    cid = c["id"]
    return {"status": "success", "users": [out_user(c)],
            "following": "yes" if (f.get("user_id", "0"), cid) in FOLLOWS else "no",
            "data": [out_video(v) for v in VIDEOS if v["comedian_id"] == cid],
            "social_data": [x for x in DB["social"] if x["comedian_id"] == cid],
            "upcoming_data": [x for x in DB["upcoming"] if x["comedian_id"] == cid]}


def follow_comedian(f):
    key = (need_user(f)["id"], f.get("comedian_id", ""))
    if live_user(key[1]) is None or f.get("status") not in ("follow", "unfollow"):
        return {"status": "error"}
    (FOLLOWS.add if f["status"] == "follow" else FOLLOWS.discard)(key)
    return {"status": "success"}


def get_one_user(f):
    u = live_user(f.get("user_id", ""))
    return users_answer(u) if u else {"status": "error"}


def get_live_stream(f):
    return streams_answer(STREAMS, f.get("filter_key", ""))


def get_publisher(f):
    key = f.get("filter_key", "").lower()
    return {"status": "success", "data": [p for p in PUBLISHERS if key in p["name"].lower()]}


def get_one_publisher(f):
    p = find(PUBLISHERS, f.get("publisher_id", ""))
    return {"status": "success", "data": [p]} if p else {"status": "error", "data": []}


def get_publisher_live_show(f):
    return streams_answer([s for s in STREAMS if s["publisher_id"] == f.get("publisher_id", "")])


def get_live_stream_interaction(f):
    return {"status": "yes" if (f.get("user_id", ""), f.get("live_stream_id", "")) in STREAM_LIKES else "no"}


def like_live_stream(f):
    key = (need_user(f)["id"], f.get("live_stream_id", ""))
    if find(STREAMS, key[1]) is None or f.get("status") not in ("like", "delete_like"):
        return {"status": "error"}
    (STREAM_LIKES.add if f["status"] == "like" else STREAM_LIKES.discard)(key)
    return {"status": "success"}


def branch(path, req, host):
    if path == "url":
        LINKS[str(len(LINKS))] = req.get("data", {})
        return {"url": "https://%s/l/%d" % (host, len(LINKS) - 1)}
    data = LINKS.get(req.get("android_app_link_url", "").rsplit("/l/", 1)[-1])
    data = dict(data, **{"+clicked_branch_link": True}) if data is not None else {"+clicked_branch_link": False}
    return {"session_id": "1", "randomized_bundle_token": "1", "randomized_device_token": "1",
            "link": "https://%s/" % host, "data": json.dumps(data)}


ACTIONS = {fn.__name__: fn for fn in (
    signin, register_user, send_verify_email, edit_address, edit_profile, change_password, edit_push_setting,
    delete_account, contactus, suggest_comedian, get_video, get_one_video, add_video_interaction,
    get_top_liked_video, get_favorites, get_top_liked_comedians, search_comedian, get_comedian_profile,
    follow_comedian, get_one_user, get_live_stream, get_publisher, get_one_publisher, get_publisher_live_show,
    get_live_stream_interaction, like_live_stream)}


class Handler(BaseHTTPRequestHandler):
    def do_POST(self):
        url = urlsplit(self.path)
        body = self.rfile.read(int(self.headers.get("Content-Length") or 0)).decode("utf-8")
        if url.path in ("/v1/url", "/v1/install", "/v1/open"):
            with LOCK:
                return self.reply(200, branch(url.path[4:], json.loads(body), self.headers["Host"]))
        form = {k: v[0] for k, v in parse_qs(body, keep_blank_values=True).items()}
        script = url.path.rstrip("/").rsplit("/", 1)[-1]
        action = parse_qs(url.query).get("action", [""])[0]
        fn = send_link if script == "send_link.php" else ACTIONS.get(action) if script == "iphone_setpost.php" else None
        if fn is None:
            return self.reply(400 if script == "iphone_setpost.php" else 404,
                              {"status": "error", "message": "unknown action or path"})
        with LOCK:
            try:
                answer = fn(form)
            except LookupError:
                answer = {"status": "error", "message": "unknown user"}
        self.reply(200, answer)

    def reply(self, code, obj):
        data = json.dumps(obj).encode("utf-8")
        self.send_response(code)
        self.send_header("Content-Type", "application/json; charset=utf-8")
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def log_message(self, *args):
        pass


class Server(ThreadingHTTPServer):
    def finish_request(self, sock, addr):
        if sock.recv(1, socket.MSG_PEEK) == b"\x16":  # a TLS handshake
            with TLS.wrap_socket(sock, server_side=True) as tls:
                return super().finish_request(tls, addr)
        super().finish_request(sock, addr)


TLS = ssl.SSLContext(ssl.PROTOCOL_TLS_SERVER)
TLS.load_cert_chain(os.path.join(os.path.dirname(os.path.abspath(__file__)), "tls.pem"))


def main():
    server = Server(("127.0.0.1", int(sys.argv[1]) if len(sys.argv) > 1 else 0), Handler)
    server.daemon_threads = True
    for sig in (signal.SIGTERM, signal.SIGINT):
        signal.signal(sig, lambda *a: sys.exit(0))
    print("listening on 127.0.0.1:%d" % server.server_address[1], flush=True)
    try:
        server.serve_forever()
    finally:
        server.server_close()


if __name__ == "__main__":
    main()
