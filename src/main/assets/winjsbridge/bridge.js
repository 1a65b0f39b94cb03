// Page side of the app's JS bridge: injected by BridgeWebView after each page load.
(function () {
    if (window.WebViewJavascriptBridge) {
        return;
    }
    var handlers = {};
    var callbacks = {};
    var uniqueId = 1;
    var defaultHandler = null;

    function send(message) {
        window.WinJsBridgeNative.send(JSON.stringify(message));
    }

    function callHandler(handlerName, data, responseCallback) {
        var message = {handlerName: handlerName, data: data};
        if (responseCallback) {
            var callbackId = 'cb_' + (uniqueId++) + '_' + new Date().getTime();
            callbacks[callbackId] = responseCallback;
            message.callbackId = callbackId;
        }
        send(message);
    }

    function registerHandler(handlerName, handler) {
        handlers[handlerName] = handler;
    }

    function _handleMessageFromNative(message) {
        if (message.responseId) {
            var callback = callbacks[message.responseId];
            if (callback) {
                delete callbacks[message.responseId];
                callback(message.responseData);
            }
            return;
        }
        var answer = function (responseData) {
            if (message.callbackId) {
                send({responseId: message.callbackId, responseData: responseData});
            }
        };
        var handler = handlers[message.handlerName] || defaultHandler;
        if (handler) {
            handler(message.data, answer);
        }
    }

    window.WebViewJavascriptBridge = {
        init: function (handler) { defaultHandler = handler; },
        registerHandler: registerHandler,
        callHandler: callHandler,
        _handleMessageFromNative: _handleMessageFromNative
    };
    var event = document.createEvent('Events');
    event.initEvent('WebViewJavascriptBridgeReady');
    document.dispatchEvent(event);
})();
