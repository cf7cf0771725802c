/* Injected as a javascript: URL: block comments and semicolons only.
   Hands the search page's address to the app as the search url. */
WebSerchSpecialView.setUrl(location.href);
WebSerchSpecialView.log('search url ' + location.href);
