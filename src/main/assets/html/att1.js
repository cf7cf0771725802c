/* Injected as a javascript: URL, which loses its line breaks: block comments and semicolons only.
   Reports the page's address now and after each in-page navigation: the app reads the address
   that follows albetec_action= and cancels the load. */
(function () {
    function send() { location.href = 'http://albetec/?albetec_action=' + location.href; }
    send();
    if (window.albetecAtt) return;
    window.albetecAtt = true;
    var push = history.pushState, replace = history.replaceState;
    history.pushState = function () { push.apply(history, arguments); send(); };
    history.replaceState = function () { replace.apply(history, arguments); send(); };
    window.addEventListener('popstate', send);
})();
