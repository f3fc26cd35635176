// Stand-in for the socket hub, which relays commands to other phones (the connected apps) and so
// is not rebuilt. It plays the connected apps itself: for each connectId it keeps the offers,
// state, online flag, airtime balance and used, and the messages forwarded to it, answers the
// app's requests from that and acks updates. An operator (or a test) sets an app up over HTTP:
//   PUT /apps/<connectId>  {"offers":[...], "isOnline":true, "balance":120.5, "used":3, "state":"STATE_RUNNING"}
//   GET /apps/<connectId>  what the hub holds for it, forwarded messages included
// Usage: node stubs/hub.js [port]   (default 3000; needs `npm install` in stubs/)
const http = require('http');
const { Server } = require('socket.io');

const apps = new Map();
function app(connectId) {
  if (!apps.has(connectId)) {
    apps.set(connectId, { connectId, offers: [], isOnline: false, balance: 0, used: 0, state: 'STATE_STOPPED', messages: [] });
  }
  return apps.get(connectId);
}

function readBody(req) {
  return new Promise((resolve) => {
    let data = '';
    req.on('data', (chunk) => { data += chunk; });
    req.on('end', () => { try { resolve(data ? JSON.parse(data) : {}); } catch (e) { resolve(null); } });
  });
}

const server = http.createServer(async (req, res) => {
  const match = req.url.match(/^\/apps\/([^/?]+)$/);
  const reply = (status, body) => { res.writeHead(status, { 'Content-Type': 'application/json' }); res.end(JSON.stringify(body)); };
  if (!match) return reply(404, { message: 'No route' });
  const target = app(decodeURIComponent(match[1]));
  if (req.method === 'GET') return reply(200, target);
  if (req.method !== 'PUT') return reply(405, { message: 'GET or PUT' });
  const body = await readBody(req);
  if (body === null) return reply(400, { message: 'Body is not JSON' });
  for (const field of ['offers', 'isOnline', 'balance', 'used', 'state']) {
    if (body[field] !== undefined) target[field] = body[field];
  }
  if (body.isOnline !== undefined) io.emit('app.status', { connectId: target.connectId, isOnline: target.isOnline });
  reply(200, target);
});

const io = new Server(server);
io.on('connection', (socket) => {
  socket.on('task.offers.get', ({ connectId }) => {
    socket.emit('task.offers.get_ack', { connectId, offers: app(connectId).offers });
  });
  socket.on('task.offers.update', ({ connectId, offer }, ack) => {
    const target = apps.get(connectId);
    if (!target) return ack && ack({ success: false, message: `Unknown app ${connectId}` });
    if (!offer || !offer.id || !offer.name || !offer.ussdCode) return ack && ack({ success: false, message: 'Offer needs id, name and ussdCode' });
    const stored = { ...offer, appId: connectId };
    const at = target.offers.findIndex((o) => o.id === offer.id);
    if (at >= 0) target.offers[at] = stored; else target.offers.push(stored);
    if (ack) ack({ success: true, message: 'Offer updated', offer: stored });
  });
  socket.on('task.app.state.set', ({ connectId, state }) => {
    app(connectId).state = state;
    io.emit('task.app.state.update', { connectId, state });
  });
  socket.on('task.app.state.get', ({ connectId }) => {
    const target = app(connectId);
    socket.emit('task.app.state.sync', { connectId, state: target.state, isOnline: target.isOnline });
  });
  socket.on('task.airtime.balance.get', ({ connectId }) => {
    socket.emit('task.airtime.balance.update', { connectId, balance: app(connectId).balance });
  });
  socket.on('task.airtime.used.get', ({ connectId }) => {
    socket.emit('task.airtime.used.update', { connectId, used: app(connectId).used });
  });
  socket.on('task.message.send', ({ connectId, data }) => {
    app(connectId).messages.push(data);
    console.log(`forwarded to ${connectId}: ${JSON.stringify(data)}`);
  });
});

const port = Number(process.argv[2] || process.env.PORT || 3000);
server.listen(port, '127.0.0.1', () => console.log(`hub stand-in on http://127.0.0.1:${port}`));
