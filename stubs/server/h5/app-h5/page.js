// Runs one route of a stand-in H5 page over the app's JS bridge: answers getInterfaceInfo with the
// route's actions, and on "ready" calls the route's calls, showing what each answer was.
(function () {
    var routes = JSON.parse(document.getElementById('routes').textContent);

    function route() {
        var query = {};
        location.search.replace(/^\?/, '').split('&').forEach(function (kv) {
            var i = kv.indexOf('=');
            if (i > 0) { query[decodeURIComponent(kv.substring(0, i))] = decodeURIComponent(kv.substring(i + 1)); }
        });
        if (query.action) {
            return {title: query.action, actions: [query.action], calls: [[query.action, JSON.parse(query.args || '[]')]]};
        }
        var key = location.hash.replace(/^#/, '') || '/';
        return routes[key] || routes['/'];
    }

    function show(text) {
        var out = document.getElementById('out');
        out.textContent += text + '\n';
    }

    function start(bridge) {
        var r = route();
        document.getElementById('title').textContent = r.title;
        bridge.registerHandler('getInterfaceInfo', function (data, answer) {
            answer(JSON.stringify({interfaceinfo: r.actions}));
        });
        bridge.registerHandler('ready', function (data, answer) {
            r.calls.forEach(function (call) {
                bridge.callHandler(call[0], JSON.stringify({getInterfaceInfo: call[1]}), function (reply) {
                    show(call[0] + ': ' + reply);
                });
            });
            answer('');
        });
        bridge.registerHandler('webReloadAction', function (data, answer) {
            show('reloaded');
            answer('');
        });
    }

    if (window.WebViewJavascriptBridge) {
        start(window.WebViewJavascriptBridge);
    } else {
        document.addEventListener('WebViewJavascriptBridgeReady', function () {
            start(window.WebViewJavascriptBridge);
        }, false);
    }
})();
