"""Stand-in for the app's server; run: python3 stubs/gx_server.py [port]. update compares the version sent with
GX_LATEST_VERSION; feedback is kept in memory. translation and the image calls have no engine behind them:
they read the picture's bytes as its text."""
import base64, email, json, os, sys, urllib.parse
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer

LATEST = os.environ.get("GX_LATEST_VERSION", "1.0.0")
FEEDBACK = []


def answer(code, message, data=None):
    return {"code": code, "message": message, "data": data}


def translation(kind, body):
    sent = email.message_from_bytes(b"Content-Type: " + kind.encode() + b"\r\n\r\n" + body)
    parts = {p.get_param("name", header="content-disposition"): p.get_payload(decode=True).decode() for p in sent.get_payload()}
    if not parts.get("from") or not parts.get("to"):
        return answer(1, "from and to are required")
    text = parts.get("image")
    return answer(0, "ok", {"from": parts["from"], "to": parts["to"], "sumSrc": text, "sumDst": text} if text else None)


class Handler(BaseHTTPRequestHandler):
    def do_POST(self):
        body = self.rfile.read(int(self.headers.get("Content-Length", 0)))
        path = urllib.parse.urlparse(self.path).path.strip("/")
        if path == "translation":
            out = translation(self.headers.get("Content-Type", ""), body)
        elif path in ("update", "feedback"):
            sent = json.loads(body or b"{}")
            if path == "update" and sent.get("version"):
                out = answer(200, "ok", {"latestVersion": LATEST, "update": [int(n) for n in LATEST.split(".")] > [int(n) for n in sent["version"].split(".")]})
            elif path == "feedback" and sent.get("content"):
                FEEDBACK.append(sent)
                out = answer(200, "ok", "received")
            else:
                out = answer(400, "no " + ("version" if path == "update" else "content"))
        else:
            image = urllib.parse.parse_qs(body.decode()).get("image", [""])[0]
            text = base64.b64decode(image).decode()
            out = {"stretch_restore": {"image": image}, "red_wine": {"wineName": text},
                   "business_license": {"words": {"name": text}}}.get(path)
        data = json.dumps(out, ensure_ascii=False).encode()
        self.send_response(200 if out else 404)
        self.send_header("Content-Type", "application/json; charset=utf-8")
        self.end_headers()
        self.wfile.write(data)


if __name__ == "__main__":
    ThreadingHTTPServer(("", int(sys.argv[1]) if len(sys.argv) > 1 else 8080), Handler).serve_forever()
