#!/usr/bin/env python3
"""Stand-in for the chat service, which can't be reached from here.

Answers every POST, as ApiService sends it, with ChatResponse JSON whose data.data is made from
the request's toneType and content. Usage: python3 stubs/chat_server.py [port, default 8808]
"""
import json
import sys
from http.server import BaseHTTPRequestHandler, HTTPServer


class ChatHandler(BaseHTTPRequestHandler):
    def do_POST(self):
        request = json.loads(self.rfile.read(int(self.headers["Content-Length"])))
        reply = f"[{request['toneType']}] {request['content']}"
        body = json.dumps({"code": "200", "msg": "ok", "data": {"data": reply}}).encode()
        self.send_response(200)
        self.send_header("Content-Type", "application/json; charset=utf-8")
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)


HTTPServer(("127.0.0.1", int(sys.argv[1]) if len(sys.argv) > 1 else 8808), ChatHandler).serve_forever()
