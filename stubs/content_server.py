"""Stand-in for the app's content server (get_data_from_server.php, add_query_to_server.php,
add_device_id_to_server.php and uploads/), reached through the JVM's HTTP proxy setting.

Run: python3 stubs/content_server.py [PORT]   (default 8080)
It answers from stubs/content.json, re-read on each request, and appends posted forms to
stubs/posted.json.
"""
import json
import os
import sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlsplit

HERE = os.path.dirname(os.path.abspath(__file__))
CONTENT = os.path.join(HERE, "content.json")
POSTED = os.path.join(HERE, "posted.json")
SECTIONS = ("config", "crop", "cropdetails", "general", "faq", "news")


def sync_answer(params):
    """Rows newer than dtime + tt, the asking device's new answers and the newest date known."""
    with open(CONTENT, encoding="utf-8") as f:
        content = json.load(f)
    since = params.get("dtime", [""])[0] + " " + params.get("tt", [""])[0]
    device = params.get("deviceid", [""])[0]
    answer = {name: [row for row in content.get(name, []) if row["addeddate"] > since]
              for name in SECTIONS}
    answer["querydetails"] = [
        {key: row[key] for key in ("query_id", "query", "answer", "answeraddeddate")}
        for row in content.get("querydetails", [])
        if row["deviceid"] == device and row["answeraddeddate"] > since]
    dates = [row["addeddate"] for name in SECTIONS for row in content.get(name, [])]
    dates += [row["answeraddeddate"] for row in content.get("querydetails", [])]
    answer["lastdatetime"] = [{"lastdatetime": max(dates + [since])}]
    return answer


class Handler(BaseHTTPRequestHandler):
    def reply(self, code, body, kind="text/plain; charset=utf-8"):
        self.send_response(code)
        self.send_header("Content-Type", kind)
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def do_GET(self):
        url = urlsplit(self.path)
        if url.path.endswith("/get_data_from_server.php"):
            body = json.dumps(sync_answer(parse_qs(url.query)), ensure_ascii=False)
            self.reply(200, body.encode("utf-8"), "application/json; charset=utf-8")
        elif "/uploads/" in url.path:
            path = os.path.join(HERE, "uploads", os.path.basename(url.path))
            if os.path.isfile(path):
                with open(path, "rb") as f:
                    self.reply(200, f.read(), "application/octet-stream")
            else:
                self.reply(404, b"not found")
        else:
            self.reply(404, b"not found")

    def do_POST(self):
        url = urlsplit(self.path)
        name = os.path.basename(url.path)
        if name not in ("add_query_to_server.php", "add_device_id_to_server.php"):
            self.reply(404, b"not found")
            return
        length = int(self.headers.get("Content-Length", 0))
        form = {k: v[0] for k, v in parse_qs(self.rfile.read(length).decode("utf-8"),
                                                keep_blank_values=True).items()}
        posted = []
        if os.path.isfile(POSTED):
            with open(POSTED, encoding="utf-8") as f:
                posted = json.load(f)
        posted.append({"to": name, "form": form})
        with open(POSTED, "w", encoding="utf-8") as f:
            json.dump(posted, f, ensure_ascii=False, indent=1)
        self.reply(200, ("Query added" if name.startswith("add_query") else "Device added").encode())


if __name__ == "__main__":
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 8080
    print("content server on 127.0.0.1:%d" % port, flush=True)
    ThreadingHTTPServer(("127.0.0.1", port), Handler).serve_forever()
