/* Injected as a javascript: URL, which loses its line breaks: block comments and semicolons only.
   Answers getUrl() (asked for on going back) and reports in-page navigations: the app reads the
   address that follows albetec_action= and cancels the load. */
(function () {
    function send() { location.href = 'http://albetec/?albetec_action=' + location.href; }
    window.getUrl = send;
    if (window.albetecAtt) return;
    window.albetecAtt = true;
    var push = history.pushState, replace = history.replaceState;
    history.pushState = function () { push.apply(history, arguments); send(); };
    history.replaceState = function () { replace.apply(history, arguments); send(); };
    window.addEventListener('popstate', send);
})();
