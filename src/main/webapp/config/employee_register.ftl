<html>
<body>
<img src="cid:header.png" alt=""/>
<p>Dzień dobry ${name} ${lastname},</p>
<p>oto Twoje dane logowania do Kiosku pracownika, dostępnego pod adresem <a href="${url!}">${url!}</a>:</p>
<p>Login: <b>${login}</b><br/>
Hasło: <b>${pass}</b></p>
<#if dodatkoweInformacje>
<p>Nr akt: ${nrAkt!}<br/>
Jednostka kadrowa: ${jednostkaKadrowa!}</p>
</#if>
<img src="cid:footer.png" alt=""/>
</body>
</html>
