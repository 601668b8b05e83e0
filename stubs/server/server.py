# Stand-in for the poetry and weather server the app talks to: answers each request from
# poetry.json beside this script. Start: python3 stubs/server/server.py 8765
import json
import os
import random
import sys
import threading
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlparse

with open(os.path.join(os.path.dirname(os.path.abspath(__file__)), 'poetry.json'), encoding='utf-8') as f:
    DATA = json.load(f)
AUTHORS, POEMS = DATA['authors'], DATA['poems']
BRIEF = ('id', 'title', 'dynasty', 'author', 'content')
HOT, LOCK = {}, threading.Lock()


class Status(Exception):
    pass


def brief(p):
    return {k: p[k] for k in BRIEF}


def need(q, k):
    if not q.get(k):
        raise Status(400)
    return q[k]


def num(q, k):
    try:
        n = int(need(q, k))
    except ValueError:
        raise Status(400)
    if n < 1:
        raise Status(400)
    return n


def find(items, key, value):
    for x in items:
        if x[key] == value:
            return x
    raise Status(404)


def rand(q):
    return [brief(p) for p in random.sample(POEMS, min(num(q, 'count'), len(POEMS)))]


def detail(q):
    p = find(POEMS, 'id', need(q, 'id'))
    return {k: p[k] for k in BRIEF + ('explain', 'translation', 'enjoy')}


def poems(q):
    page, size, name = num(q, 'page'), num(q, 'pageSize'), need(q, 'name')
    key = {'a': 'author', 't': 'type'}.get(q.get('type'))
    if not key:
        raise Status(400)
    return [brief(p) for p in POEMS if p[key] == name][(page - 1) * size:page * size]


def search(q):
    k = q.get('keyword', '')
    if not k:
        return {'authors': [], 'poems': []}
    return {'authors': [{'name': a['name'], 'type': a['type']} for a in AUTHORS if k in a['name']],
            'poems': [brief(p) for p in POEMS
                      if k in p['title'] or k in p['content'].replace('<br %/>', '')]}


def author(q):
    a = find(AUTHORS, 'name', need(q, 'name'))
    return {'name': a['name'], 'typeName': a['dynasty'], 'info': a['info']}


def hot(q):
    name = need(q, 'name')
    with LOCK:
        HOT[name] = HOT.get(name, 0) + 1
        return {'name': name, 'count': HOT[name]}


def weather(q):
    w = DATA['weather'].get(q.get('location', ''))
    return dict(code='200', **w) if w else {'code': '404'}


ROUTES = {'/random': rand, '/detail': detail, '/poems': poems, '/search': search,
          '/author': author, '/hot': hot, '/weather/now': weather}


class Handler(BaseHTTPRequestHandler):
    def log_message(self, *args):
        pass

    def do_GET(self):
        u = urlparse(self.path)
        q = {k: v[0] for k, v in parse_qs(u.query, keep_blank_values=True).items()}
        try:
            if u.path not in ROUTES:
                raise Status(404)
            code, body = 200, ROUTES[u.path](q)
        except Status as e:
            code, body = e.args[0], {'error': e.args[0]}
        data = json.dumps(body, ensure_ascii=False).encode('utf-8')
        self.send_response(code)
        self.send_header('Content-Type', 'application/json; charset=utf-8')
        self.send_header('Content-Length', str(len(data)))
        self.end_headers()
        self.wfile.write(data)


if __name__ == '__main__':
    ThreadingHTTPServer(('127.0.0.1', int(sys.argv[1])), Handler).serve_forever()
