// Stand-in for the agent backend (sign-in and data service), which can't be had here.
// Plain Node http, no dependencies. It keeps what it is sent (agents, tokens, site links, rates,
// plans, packages, app version) in memory and answers from that. The /admin/* routes set what an
// operator would publish on the real backend.  Usage: node stubs/backend.js [port]   (default 8080)
const http = require('http');
const crypto = require('crypto');

const agents = new Map();      // email -> agent
const tokens = new Map();      // token -> email
const siteLinks = new Map();   // email -> site link
let appVersion = null;
let commissionRates = [];
let subscriptionPlans = [];
let subscriptionPackages = [];

function send(res, status, body) {
  res.writeHead(status, { 'Content-Type': 'application/json' });
  res.end(JSON.stringify(body));
}

function agentOf(req) {
  const token = (req.headers.authorization || '').replace(/^Bearer\s+/, '');
  return tokens.get(token);
}

function readBody(req) {
  return new Promise((resolve) => {
    let data = '';
    req.on('data', (chunk) => { data += chunk; });
    req.on('end', () => {
      try { resolve(data ? JSON.parse(data) : {}); } catch (e) { resolve(null); }
    });
  });
}

const routes = {
  'POST /api/agents': (req, res, body) => {
    const { userId, name, phone, email, pin } = body;
    if (!email || !pin || !name) return send(res, 400, { message: 'Name, email and PIN are required' });
    if (agents.has(email)) return send(res, 409, { message: 'Email already registered' });
    const agent = { userId: userId || crypto.randomUUID(), name, phone: phone || '', email, pin: String(pin) };
    agents.set(email, agent);
    send(res, 201, { data: agent });
  },
  'POST /api/auth/login': (req, res, body) => {
    const agent = agents.get(body.email);
    if (!agent || agent.pin !== String(body.pin)) return send(res, 401, { message: 'Invalid email or PIN' });
    const token = crypto.randomBytes(24).toString('hex');
    tokens.set(token, agent.email);
    send(res, 200, { token, agent });
  },
  'POST /api/auth/logout': (req, res) => {
    tokens.delete((req.headers.authorization || '').replace(/^Bearer\s+/, ''));
    send(res, 200, { data: null });
  },
  'GET /api/app/version': (req, res) =>
    appVersion ? send(res, 200, { data: appVersion }) : send(res, 404, { message: 'No version published' }),
  'GET /api/commission-rates': (req, res, body, email) => send(res, 200, { data: commissionRates }),
  'POST /api/site-link': (req, res, body, email) => {
    const { siteName, accountNumber, accountType } = body;
    if (!siteName || !accountNumber || !accountType) return send(res, 400, { message: 'Site name, account number and type are required' });
    const link = { id: crypto.randomUUID(), siteName, accountNumber, accountType, isActive: false };
    siteLinks.set(email, link);
    send(res, 201, { data: link });
  },
  'POST /api/site-link/activate': (req, res, body, email) => setActive(res, email, true),
  'POST /api/site-link/deactivate': (req, res, body, email) => setActive(res, email, false),
  'GET /api/subscription-plans': (req, res) => send(res, 200, { data: subscriptionPlans }),
  'GET /api/subscription-packages': (req, res) => send(res, 200, { data: subscriptionPackages }),
  'PUT /admin/app-version': (req, res, body) => {
    appVersion = { versionCode: String(body.versionCode), apkUrl: body.apkUrl || '', changelog: body.changelog || '', isMandatory: !!body.isMandatory };
    send(res, 200, { data: appVersion });
  },
  'PUT /admin/commission-rates': (req, res, body) => {
    commissionRates = (body.rates || []).map((r) => ({ id: crypto.randomUUID(), amount: r.amount, rate: r.rate, updatedAt: Date.now() }));
    send(res, 200, { data: commissionRates });
  },
  'PUT /admin/subscription-plans': (req, res, body) => {
    subscriptionPlans = (body.plans || []).map((p) => ({ id: p.id || crypto.randomUUID(), name: p.name, price: p.price, durationDays: p.durationDays }));
    send(res, 200, { data: subscriptionPlans });
  },
  'PUT /admin/subscription-packages': (req, res, body) => {
    subscriptionPackages = (body.packages || []).map((p) => ({ id: p.id || crypto.randomUUID(), name: p.name, price: p.price, description: p.description || '' }));
    send(res, 200, { data: subscriptionPackages });
  },
};

// Routes that act for a signed-in agent.
const needsAgent = new Set(['GET /api/commission-rates', 'POST /api/site-link', 'POST /api/site-link/activate',
  'POST /api/site-link/deactivate', 'GET /api/subscription-plans', 'GET /api/subscription-packages']);

function setActive(res, email, isActive) {
  const link = siteLinks.get(email);
  if (!link) return send(res, 404, { message: 'No site link requested' });
  link.isActive = isActive;
  send(res, 200, { data: link });
}

const server = http.createServer(async (req, res) => {
  const key = `${req.method} ${req.url.split('?')[0]}`;
  const route = routes[key];
  if (!route) return send(res, 404, { message: `No route ${key}` });
  const body = await readBody(req);
  if (body === null) return send(res, 400, { message: 'Body is not JSON' });
  const email = agentOf(req);
  if (needsAgent.has(key) && !email) return send(res, 401, { message: 'Unauthorized' });
  route(req, res, body, email);
});

const port = Number(process.argv[2] || process.env.PORT || 8080);
server.listen(port, '127.0.0.1', () => console.log(`backend stand-in on http://127.0.0.1:${port}/`));
